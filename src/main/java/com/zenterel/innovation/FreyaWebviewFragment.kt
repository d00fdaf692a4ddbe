/*
 * Shows a web page in a `WebView` inside a fragment, after seeding the cookie manager with the
 * app's stored cookies and putting a token into the URL. `onViewCreated` sets up the action bar,
 * configures the `WebView`, then loads the URL, in that order. `getCookie` reads the persistent
 * cookie jar, drops every entry containing "__", and adds a `visitor_id` cookie from shared
 * preferences. File uploads go through the hosting activity: `onShowFileChooser` stores the page's
 * callback in `filePath` and registers `pickerResultListener`, which answers that callback and
 * then clears both. The binding exists only between `onCreateView` and `onDestroyView`.
 */
package com.zenterel.innovation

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
import com.zenterel.innovation.databinding.FragmentFreyaWebviewBinding
import org.koin.android.ext.android.inject
import timber.log.Timber

class FreyaWebviewFragment : Fragment() {

    private var _binding: FragmentFreyaWebviewBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView`, since `_binding` is null
     * outside that span.
     */
    private val binding get() = _binding!!
    private val args: FreyaWebviewFragmentArgs by navArgs()
    private val userAuthenticator by inject<UserAuthenticator>()
    /**
     * Holds the page's pending upload callback. It is set to null once answered, so a later picker
     * result cannot reach the same callback a second time.
     */
    private var filePath: ValueCallback<Array<Uri>>? = null
    private val pickerResultListener: (ActivityResult) -> Unit = { result ->
        // Only a result that carries a content URI is passed to the page; otherwise null is.
        filePath?.onReceiveValue(
            if (result.resultCode == Activity.RESULT_OK && result.data?.data != null) {
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            } else null
        )
        filePath = null
        (activity as? ActivityFilePickerResultHandler)
            ?.deleteResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFreyaWebviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `displayCloseButton` casts the activity with `as`, so the host must be an
        // `AppCompatActivity` or this throws `ClassCastException`.
        displayCloseButton()
        initWebView()
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        val freyaUrl = InnoHelper.getFreyaUrl(args.isResult)
        // Cookies are set for `freyaUrl` before `loadUrl`, so the first request already carries
        // them. Each line of the string becomes one cookie.
        getCookie()?.lines()?.forEach { CookieManager.getInstance().setCookie(freyaUrl, it) }
        // A link carries no token: the signed-in user's, as the profile's test card passes it.
        val token = args.token ?: userAuthenticator.getToken() ?: ""
        // The token replaces the placeholder text, so a URL ending in `?t={token_value}` with
        // token "abc" becomes `?t=abc`. An empty fallback token leaves `?t=`.
        val url = freyaUrl.replace("{token_value}", token)
        Timber.d("URL = %s", url)
        binding.webView.loadUrl(url)
    }

    private fun displayCloseButton() {
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.let { actionBar ->
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_cross)
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
        }
    }

    private fun initWebView() {
        with(binding.webView) {
            settings.apply {
                // Allow javascript execution
                javaScriptEnabled = true

                // Enable persisting data from local and session storage
                domStorageEnabled = true

                // Enable zoom
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                // With the wide viewport off, the layout width follows the `WebView`'s own width
                // rather than a page-declared viewport.
                useWideViewPort = false
                loadWithOverviewMode = false

                userAgentString = UserAgentBuilder.build()
            }


            // Prevent links to open Chrome Browser
            webViewClient = DefaultWebViewClient()

            // `chromeClient` is lazy, so it is first created here.
            webChromeClient = chromeClient



            // Allows downloading files from webview (PDFs and others)
            setDownloadListener(WebViewUtils.getDownloadListener(requireContext()))

            // Enable back navigation with back button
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

    private fun getCookie(): String? {
        // Stays null if the cookie jar throws `ClassCastException`. The `visitor_id` add below
        // then does nothing and the method returns null.
        var cookies: MutableSet<String>? = null
        try {
            // Get all cookies as a set of strings
            cookies = PersistentCookieJar.create(requireContext()).getCookieStringSet()
            // The match uses `contains`, not a prefix test, so both "__x=1" and "a=b__c" are
            // dropped.
            cookies?.removeAll {
                (it.contains(COOKIE_PREFIX_USELESS_FOR_WEBVIEW))
            }
        } catch (e: ClassCastException) {
            Timber.v("Could not get session from Shared Preferences due to : $e")
        }
        // A missing `pref_device_id` adds no `visitor_id` cookie.
        requireContext().getSharedPreferences("pref_device", Context.MODE_PRIVATE)
            ?.getString("pref_device_id", null)
            ?.let { deviceId ->
                cookies?.add("visitor_id=$deviceId")
            }
        // One cookie per line, e.g. ["a=1", "b=2"] gives "a=1\nb=2". The
        // result is null when the cookie jar threw.
        return cookies?.joinToString("\n") { it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val COOKIE_PREFIX_USELESS_FOR_WEBVIEW = "__"
    }

    class DefaultWebViewClient : WebViewClient() {
        /**
         * Returning false lets the `WebView` itself load every link instead of handing it to
         * another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Pass the user's consent value to the page
            view?.evaluateJavascript(ConsentManager.getJavascriptConsentValue()) {}
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            Timber.e(
                "Error on Freya Webview : Error Code = %s , reason = %s",
                errorResponse?.statusCode,
                errorResponse?.reasonPhrase
            )
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    private val chromeClient by lazy {
        object : DefaultWebChromeClient() {
            /**
             * Returning true tells the `WebView` the chooser is handled. If the activity is not a
             * picker handler, nothing is launched and the callback in `filePath` stays unanswered.
             */
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                filePath = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                // Only PDF files are offered, whatever types the page's `fileChooserParams` ask
                // for.
                intent.type = "application/pdf"
                val chooserIntent = Intent.createChooser(intent, null)
                (activity as? ActivityFilePickerResultHandler)?.run {
                    setResultListener(pickerResultListener)
                    launchPicker(chooserIntent)
                }
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }
        }
    }

    /**
     * Declared `open` so `chromeClient` can subclass it with an anonymous object.
     */
    open class DefaultWebChromeClient : WebChromeClient()
}
