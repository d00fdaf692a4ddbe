package com.zenterel.innovation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.zenterel.consent.ConsentManager
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.utils.WebViewUtils
import com.zenterel.core.utils.file.ActivityFilePickerResultHandler
import com.zenterel.core.utils.network.UserAgentBuilder
import com.zenterel.corenetwork.PersistentCookieJar
import com.zenterel.innovation.databinding.FragmentMarcoWebviewBinding
import org.koin.android.ext.android.inject
import timber.log.Timber

class MarcoWebviewFragment : Fragment() {

  internal var filePath: ValueCallback<Array<Uri>>? = null

  /**
   * Result listener for the file picker launched from the webview.
   * It hands the picked file to [filePath] and then cleans up the callback.
   */
  internal val pickerResultListener: (ActivityResult) -> Unit = { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      // The picked file is handed over only on RESULT_OK with a non-null data URI.
      if (result.data?.data != null) {
        filePath?.onReceiveValue(
          WebChromeClient.FileChooserParams.parseResult(
            result.resultCode,
            result.data
          )
        )
        filePath = null
        (activity as? ActivityFilePickerResultHandler)?.deleteResultListener()
      }
    }
    // Otherwise the callback receives null so the page can request a file again.
    if (filePath != null) {
      filePath?.onReceiveValue(null)
      filePath = null
      (activity as? ActivityFilePickerResultHandler)?.deleteResultListener()
    }
  }

  private val chromeClient : DefaultWebChromeClient by lazy {
    object : DefaultWebChromeClient() {
      /**
       * Opens a chooser for PDF files; the result is handled by [pickerResultListener].
       */
      override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
      ): Boolean {
        // Only one callback is held, so a second chooser request replaces the first.
        filePath = filePathCallback
        val intent = Intent("android.intent.action.GET_CONTENT").apply {
          type = "application/pdf"
        }
        val cameraIntent = Intent.createChooser(intent, null)
        (activity as? ActivityFilePickerResultHandler)?.apply {
          setResultListener(pickerResultListener)
          launchPicker(cameraIntent)
        }
        // Returning true tells the WebView this code owns the callback, even when the activity is
        // not an ActivityFilePickerResultHandler and nothing is launched.
        return true
      }

      override fun onProgressChanged(webView: WebView?, newProgress: Int) {
      }
    }
  }

  /**
   * Web view client that logs HTTP errors and lets the web view load every URL itself.
   */
  class DefaultWebViewClient : WebViewClient() {
    /**
     * Returning false makes the WebView load every navigation itself, whatever the host.
     */
    override fun shouldOverrideUrlLoading(view : WebView, url : String) : Boolean = false

    override fun onPageFinished(view : WebView?, url : String?) {
      super.onPageFinished(view, url)
      view?.evaluateJavascript(ConsentManager.getJavascriptConsentValue()) { }
    }

    override fun onReceivedHttpError(
      view : WebView?,
      request : WebResourceRequest?,
      errorResponse : WebResourceResponse?,
    ) {
      Timber.e("Error on Marco Webview : Error Code = %s , reason = %s",
        errorResponse?.statusCode, errorResponse?.reasonPhrase)
      super.onReceivedHttpError(view, request, errorResponse)
    }
  }

  /**
   * This default client does nothing.
   */
  open class DefaultWebChromeClient : WebChromeClient()

  private val args : MarcoWebviewFragmentArgs by navArgs()
  private val userAuthenticator by inject<UserAuthenticator>()

  private var _binding : FragmentMarcoWebviewBinding? = null
  /**
   * Throws outside the onCreateView to onDestroyView window.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater : LayoutInflater,
    container : ViewGroup?,
    savedInstanceState : Bundle?
  ) : View {
    _binding = FragmentMarcoWebviewBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    displayCloseButton()

    initWebView()
    (activity as? AppCompatActivity)?.apply {
      supportActionBar?.setDisplayShowTitleEnabled(false)
    }
    val baseUrl = InnoHelper.getMarcoUrl(args.isResult)

    // The cookies are set before loadUrl so that the first request already carries them.
    getCookie()?.lines()?.forEach { CookieManager.getInstance().setCookie(baseUrl, it) }
    // A link carries no token: the signed-in user's, as the profile's test card passes it.
    val webviewUrl = baseUrl.replace("{token_value}", args.token ?: userAuthenticator.getToken() ?: "")
    // Logs the template, which still holds {token_value}, so the token itself is not written to
    // the log.
    Timber.d("URL = %s", baseUrl)
    binding.webView.loadUrl(webviewUrl)
  }

  private fun displayCloseButton() {
    (requireActivity() as AppCompatActivity).supportActionBar?.apply {
      setHomeAsUpIndicator(R.drawable.ic_cancel_cross)
      setDisplayShowCustomEnabled(false)
      setDisplayHomeAsUpEnabled(true)
      show()
    }
  }

  /**
   * Configures the settings and the clients of the [binding] web view.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private fun initWebView() {
    val webview = binding.webView

    webview.settings.run {
      javaScriptEnabled = true
      domStorageEnabled = true
      setSupportZoom(true)
      builtInZoomControls = true
      displayZoomControls = false
      useWideViewPort = false
      loadWithOverviewMode = false
      userAgentString = UserAgentBuilder.build()
    }
    webview.run {
      webViewClient = DefaultWebViewClient()
      webChromeClient = chromeClient
      setDownloadListener(WebViewUtils.getDownloadListener(requireContext()))
      // Consumes back only on ACTION_DOWN while the page has history. Otherwise it returns false,
      // so the activity handles back.
      setOnKeyListener { v, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN) {
          val webView = v as WebView
          when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
              if (webView.canGoBack()) {
                webView.goBack()
                return@setOnKeyListener true
              }
            }
          }
        }
        false
      }
    }
  }


  /**
   * Returns null when reading the cookie jar fails with ClassCastException. visitor_id is appended
   * only when a session set exists; for example, {"a=1","b=2"} with id x gives "a=1", "b=2" and
   * "visitor_id=x", one per line.
   */
  private fun getCookie() : String? {
    var session : MutableSet<String>? = null
    try {
      session = PersistentCookieJar.create(requireContext()).getCookieStringSet()
      session?.removeAll { it.contains(COOKIE_PREFIX_USELESS_FOR_WEBVIEW) }
    } catch (cce : ClassCastException) {
      Timber.v("Could not get session from Shared Preferences due to : $cce")
    }
    val sharedPref = requireContext().getSharedPreferences("pref_device", Context.MODE_PRIVATE)
    val visitorId = sharedPref.getString("pref_device_id", null)

    if (visitorId != null && session != null) {
      session.add("visitor_id=$visitorId")
    }
    return session?.joinToString("\n") { it }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the view binding, because the fragment can outlive its view.
    _binding = null
  }

  companion object {
    private const val COOKIE_PREFIX_USELESS_FOR_WEBVIEW = "__"
  }
}
