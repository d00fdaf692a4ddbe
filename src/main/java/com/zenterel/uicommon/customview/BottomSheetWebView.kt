/*
 * Shows a web page in a bottom sheet dialog that is held fully expanded and cannot be hidden,
 * under a toolbar titled with the URL. The init block runs in a fixed order: the layout goes into
 * the dialog, then the sheet behavior is set on the container the dialog wraps it in, then the
 * WebView is configured. show() copies stored cookies into the WebView, loads the URL and opens
 * the dialog. Page file uploads go to the host activity's picker, and filePath holds the page's
 * pending callback until pickerResultListener answers it.
 */
package com.zenterel.uicommon.customview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.Display
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenterel.consent.ConsentManager
import com.zenterel.core.utils.file.ActivityFilePickerResultHandler
import com.zenterel.core.utils.network.UserAgentBuilder
import com.zenterel.corenetwork.PersistentCookieJar
import com.zenterel.uicommon.databinding.BottomSheetWebviewBinding
import timber.log.Timber

class BottomSheetWebView(
    val activity: FragmentActivity,
    val url: String
) : FrameLayout(activity) {

    private var _binding: BottomSheetWebviewBinding? = null
    private val binding get() = _binding!!
    /**
     * Built from this view's context, which is the activity passed in; it is declared above the
     * init block, so Kotlin creates it before the init block runs.
     */
    private val mBottomSheetDialog = BottomSheetDialog(context)

    private var filePath: ValueCallback<Array<Uri>>? = null

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        _binding = BottomSheetWebviewBinding.inflate(inflater, this, true)
        // setContentView puts this view inside the dialog's sheet container, which gives it the
        // parent that setupBottomSheetBehaviour looks up.
        mBottomSheetDialog.setContentView(this)

        mBottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }

    private fun setupBottomSheetBehaviour() {
        // With no parent yet, the behavior setup is skipped quietly.
        val bottomSheet = parent as? View ?: return
        BottomSheetBehavior.from(bottomSheet).apply {
            // Set dialog to expanded state
            state = BottomSheetBehavior.STATE_EXPANDED
            // Set dialog to highest peek height
            @Suppress("DEPRECATION")
            val display: Display = activity.windowManager.defaultDisplay
            val screenSize = Point()
            @Suppress("DEPRECATION")
            display.getSize(screenSize)
            // Peek height is the full display height, e.g. 2340 px on a 1080x2340 screen, so even
            // the collapsed state shows the whole sheet; true animates the change.
            setPeekHeight(screenSize.y, true)
            // Set the sheet to non-hideable
            isHideable = false
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Ignore state changes and always set back to expanded
                    state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    private fun setupWebView() {

        binding.webView.apply {

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                useWideViewPort = false
                loadWithOverviewMode = false
                userAgentString = UserAgentBuilder.build()
            }

            webViewClient = object : DefaultWebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // This tests the URL given to the constructor, not the page that just
                    // finished, so on a match the consent script runs after every page load,
                    // including later navigations inside the sheet.
                    if (this@BottomSheetWebView.url.contains("sampleportal")) {
                        view.evaluateJavascript(ConsentManager.getJavascriptConsentValue()) { }
                    }
                }
            }
            webChromeClient = chromeClient

            // On key-down, back steps through the WebView history first and consumes the key; with
            // no history, the listener returns false and does not consume it.
            setOnKeyListener(OnKeyListener { view, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val webView = view as WebView
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            if (webView.canGoBack()) {
                                webView.goBack()
                                return@OnKeyListener true
                            }
                        }
                    }
                }
                false
            })

        }

    }

    private val chromeClient: DefaultWebChromeClient by lazy {
        object : DefaultWebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {

            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Kept so pickerResultListener can answer the page later; returning true tells the
                // WebView the chooser is handled and the callback will be invoked.
                filePath = filePathCallback

                // Only PDF files are offered, whatever accept types the page asked for.
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.type = "application/pdf"
                val chooserIntent = Intent.createChooser(contentSelectionIntent, null)

                (activity as? ActivityFilePickerResultHandler)?.apply {
                    setResultListener(pickerResultListener)
                    launchPicker(chooserIntent)
                }

                return true
            }
        }
    }

    /**
     * A successful result carrying a data URI is delivered, and only then is the listener
     * released; any other result answers with null. Either way the callback is released.
     */
    private val pickerResultListener: (ActivityResult) -> Unit = { result ->
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.data != null
        ) {
            filePath?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    result.resultCode, result.data
                )
            )
            (activity as? ActivityFilePickerResultHandler)?.apply {
                deleteResultListener()
            }
        } else {
            // Answering with null tells the page that no file was chosen.
            filePath?.onReceiveValue(null)
        }
        filePath = null
    }

    init {
        inflateLayout(context)
        setupBottomSheetBehaviour()
        setupWebView()
    }

    fun show() {
        with(CookieManager.getInstance()) {
            // Each line from getCookie() is set for the target URL before loadUrl, so the first
            // request already carries them; nothing is set when it returns null.
            getCookie()?.lines()?.forEach { setCookie(url, it) }
        }

        setUpToolbar(url)

        binding.webView.loadUrl(url)

        mBottomSheetDialog.show()
    }

    /**
     * Returns the jar's cookie strings plus visitor_id, one per line. For example, {"a=1"} and
     * device id "x" give "a=1\nvisitor_id=x". Returns null if the jar could not be read.
     */
    private fun getCookie(): String? {
        var cookieSet: MutableSet<String>? = null
        try {
            val persistentCookieJar = context.let { context ->
                PersistentCookieJar.create(context)
            }
            cookieSet = persistentCookieJar.getCookieStringSet()
            // Drops any cookie string that contains COOKIE_PREFIX_USELESS_FOR_WEBVIEW; e.g. "a=1"
            // and "__x=2" leave only "a=1".
            cookieSet = cookieSet?.filterNot {
                it.contains(COOKIE_PREFIX_USELESS_FOR_WEBVIEW)
            }?.toMutableSet()
        } catch (e: ClassCastException) {
            Timber.v("Could not get session from Shared Preferences due to : $e")
        }
        // Only ClassCastException is caught; the device id is read outside the try and added only
        // when both it and the cookie set are non-null.
        context.getSharedPreferences("pref_device", Context.MODE_PRIVATE)
            .getString("pref_device_id", null)?.let {
                cookieSet?.add("visitor_id=$it")
            }
        return cookieSet?.joinToString("\n") { it }
    }

    private fun setUpToolbar(webUrl: String) {
        binding.webviewToolbarTitle.apply {
            text = webUrl
        }
        // The toolbar button closes the whole sheet, unlike the back key, which first steps
        // through page history.
        binding.webviewBackBt.setOnClickListener { close() }
    }

    private fun close() {
        mBottomSheetDialog.dismiss()
    }


    companion object {
        private const val COOKIE_PREFIX_USELESS_FOR_WEBVIEW = "__"
    }

    open class DefaultWebChromeClient : WebChromeClient()

    open class DefaultWebViewClient : WebViewClient() {
        /**
         * Returning false makes the WebView load every navigated URL itself rather than handing it
         * elsewhere.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }

}
