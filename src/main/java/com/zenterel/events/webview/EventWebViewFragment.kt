/*
 * Shows an event web page in a WebView, signs the user in with stored cookies and, when
 * args.isInternalVCF is set, a bearer header, and reports the result of a subscribe or unsubscribe
 * action to the caller. EventWebViewClient moves a registration state as requests pass:
 * shouldInterceptRequest sets REGISTERING or UNREGISTERING, the error callbacks set the matching
 * error, and onPageFinished on eventPage sets REGISTERED or UNREGISTERED. observeRegistration
 * shows the loader for pending states and, for a finished state, posts a fragment result and
 * navigates up. The client is built in onCreateView from the saved bundle and must exist before
 * onViewCreated observes it and wires it into the WebView. File uploads go through the activity's
 * picker, with filePath holding the WebView's callback until the picker answers.
 */
package com.zenterel.events.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenterel.consent.ConsentManager
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.utils.file.ActivityFilePickerResultHandler
import com.zenterel.core.utils.network.UserAgentBuilder
import com.zenterel.corenetwork.PersistentCookieJar
import com.zenterel.events.databinding.FragmentEventWebviewBinding
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.hideActionBarTitle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class EventWebViewFragment : Fragment() {

    /**
     * Non-null only from onCreateView to onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentEventWebviewBinding? = null
    /**
     * Rebuilt in every onCreateView, so it always starts from the state restored from the bundle.
     */
    private var webViewClient: EventWebViewClient? = null

    /**
     * Set by onShowFileChooser; pickerResultListener answers it once and then clears it.
     */
    var filePath: ValueCallback<Array<Uri>>? = null
    /**
     * Filled by initWebview; shouldOverrideUrlLoading treats an empty map as "no authentication to
     * re-send".
     */
    private var headers = mapOf<String, String>()

    private val REGISTRATION_STATE = "registration_state_key"

    private val args: EventWebViewFragmentArgs by navArgs()

    /**
     * Lazy, so navArgs is read on first use, after the arguments are attached.
     */
    private val eventPage: String by lazy { args.eventPage }

    private inner class EventWebViewClient(
        savedState: WebViewRegistrationState?
    ) : WebViewClient() {

        private val _pageReadyStatus = MutableStateFlow(false)
        /**
         * Seeded with the restored state, so a screen recreated while REGISTERING can still
         * resolve to REGISTERED in onPageFinished.
         */
        private val _registrationState = MutableLiveData(savedState)

        val pageReadyStatus: StateFlow<Boolean> = _pageReadyStatus

        val registrationState: LiveData<WebViewRegistrationState?> = _registrationState

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // For a path whose third split part is "profiles", such as "/en/profiles/42" splitting
            // to ["", "en", "profiles", "42"], returning true cancels the navigation.
            request?.url?.let { uri ->
                if (uri.toString().startsWith("mailto:")) {
                    openMail(uri.toString().removePrefix("mailto:"))
                    return true
                } else if (uri.path?.split("/")?.getOrNull(2) == "profiles") {
                    // Do not allow redirection when clicking on the profile
                    return true
                }
            }
            // Headers go only to URLs with the same scheme, host and port as eventPage, so the
            // bearer token stays on that origin.
            val attachHeaders = headers.isNotEmpty() &&
                request?.url?.let { isEventPageOrigin(it) } == true
            // This loadUrl repeats the navigation with headers, and returning true then cancels
            // the original one. When headers are not attached, nothing is loaded here and false
            // lets the WebView navigate by itself.
            view?.takeIf { attachHeaders }
                ?.loadUrl(request?.url?.toString() ?: "", headers)
            // Shows the loader through observeRegistration's collector until onPageFinished sets
            // it back to true.
            _pageReadyStatus.value = false
            // We need to return false if no authent is attached (i.e. no headers,
            // or a page outside of the event page origin),
            // otherwise the webview won't be able to load the page
            return attachHeaders
        }

        /**
         * Host case is ignored. A URL on http when eventPage is https does not match. Neither does
         * one with an explicit port when eventPage has none (port -1 on one side only). Two URLs
         * both without a port match.
         */
        private fun isEventPageOrigin(uri: Uri): Boolean {
            val eventUri = eventPage.toUri()
            return uri.host != null &&
                uri.host.equals(eventUri.host, ignoreCase = true) &&
                uri.scheme.equals(eventUri.scheme, ignoreCase = true) &&
                uri.port == eventUri.port
        }

        /**
         * Only a request whose final path segment is exactly "subscribe" or "unsubscribe" changes
         * the state. Failures of other resources, such as images, are ignored.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            if (request?.url?.lastPathSegment == SUBSCRIBE_ROUTE) {
                _registrationState.postValue(WebViewRegistrationState.REGISTERING_ERROR)
            } else if (request?.url?.lastPathSegment == UNSUBSCRIBE_ROUTE) {
                _registrationState.postValue(WebViewRegistrationState.UNREGISTERING_ERROR)
            }
        }

        /**
         * Same mapping for HTTP error statuses, so a server error on the subscribe request also
         * ends the flow with an error state.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (request?.url?.lastPathSegment == SUBSCRIBE_ROUTE) {
                _registrationState.postValue(WebViewRegistrationState.REGISTERING_ERROR)
            } else if (request?.url?.lastPathSegment == UNSUBSCRIBE_ROUTE) {
                _registrationState.postValue(WebViewRegistrationState.UNREGISTERING_ERROR)
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // This callback runs off the main thread, hence postValue. Returning null lets the
            // WebView load the request as usual; the request is only watched.
            return if (request?.url?.lastPathSegment == UNSUBSCRIBE_ROUTE) {
                _registrationState.postValue(WebViewRegistrationState.UNREGISTERING)
                null
            } else if (request?.url?.lastPathSegment == SUBSCRIBE_ROUTE) {
                _registrationState.postValue(WebViewRegistrationState.REGISTERING)
                null
            } else {
                super.shouldInterceptRequest(view, request)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The consent script needs the loaded page; run before loading, it would be lost.
            view?.evaluateJavascript(ConsentManager.getJavascriptConsentValue()) {}
            // Exact string comparison, so a trailing slash or a query on the finished URL skips
            // the cleanup and the state change.
            if (url == eventPage) {
                view?.evaluateJavascript(cleanPageJs, {
                    // A pending state from shouldInterceptRequest becomes its finished counterpart
                    // once the script has run; any other state is left unchanged.
                    if (_registrationState.value == WebViewRegistrationState.REGISTERING) {
                        _registrationState.postValue(WebViewRegistrationState.REGISTERED)
                    } else if (_registrationState.value == WebViewRegistrationState.UNREGISTERING) {
                        _registrationState.postValue(WebViewRegistrationState.UNREGISTERED)
                    }
                })
            }
            // Set for every finished page, including pages outside eventPage, so the loader is
            // hidden either way.
            _pageReadyStatus.value = true
        }
    }

    /**
     * Both branches answer the pending callback and unregister from the activity. Passing null on
     * cancel or on empty data tells the WebView the chooser closed with no file, so a later
     * chooser can open.
     */
    private val pickerResultListener: (ActivityResult) -> Unit = { activityResult ->
        if (activityResult.resultCode == AppCompatActivity.RESULT_OK && activityResult.data?.data != null) {
            filePath?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    activityResult.resultCode,
                    activityResult.data
                )
            )
            filePath = null
            (activity as? ActivityFilePickerResultHandler)?.deleteResultListener()
        } else {
            filePath?.onReceiveValue(null)
            filePath = null
            (activity as? ActivityFilePickerResultHandler)?.deleteResultListener()
        }
    }

    private val chromeClient: WebChromeClient by lazy {
        object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Stored before launching so pickerResultListener can answer it. If the activity
                // is not an ActivityFilePickerResultHandler nothing is launched, yet true is
                // returned and the callback stays pending.
                filePath = filePathCallback
                var intent = Intent(Intent.ACTION_GET_CONTENT)
                // Only PDF files are offered, and the chooser wrapper lets the user pick the app.
                intent.type = "application/pdf"
                intent = Intent.createChooser(intent, null)
                (activity as? ActivityFilePickerResultHandler)
                    ?.apply {
                        setResultListener(pickerResultListener)
                        launchPicker(intent)
                    }

                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }
        }
    }

    private val binding get() = _binding!!

    private val webview get() = binding.webView

    private val loader get() = binding.loader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventWebviewBinding.inflate(
            layoutInflater,
            container,
            false
        )

        // A missing key or a value of another type gives null, which means no action is in
        // progress.
        webViewClient = EventWebViewClient(
            savedState = savedInstanceState?.getSerializable(REGISTRATION_STATE)
                as? WebViewRegistrationState
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        hideActionBarTitle()
        // Observers are bound to this view's lifecycle before initWebview starts the first load.
        observeRegistration()
        initWebview()
    }

    private fun observeRegistration() {
        // Collects only while resumed; pageReadyStatus false shows the loader and true shows the
        // page.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            webViewClient?.pageReadyStatus?.collect {
                displayLoader(!it)
            }
        }
        // A null state, before any action, falls into the else branch and does nothing.
        webViewClient?.registrationState?.observe(viewLifecycleOwner) { state ->
            when (state) {
                WebViewRegistrationState.REGISTERED,
                WebViewRegistrationState.UNREGISTERED,
                WebViewRegistrationState.REGISTERING_ERROR,
                WebViewRegistrationState.UNREGISTERING_ERROR -> {
                    // The result goes through the activity's fragment manager under
                    // REQUEST_REGISTRATION_STATUS, with the state enum itself as the value. The
                    // screen then closes, so each finished state ends this fragment.
                    requireActivity().supportFragmentManager
                        .setFragmentResult(
                            REQUEST_REGISTRATION_STATUS,
                            bundleOf(REGISTRATION_STATUS_RESULT to state)
                        )
                    findNavController().navigateUp()
                }

                WebViewRegistrationState.REGISTERING,
                WebViewRegistrationState.UNREGISTERING -> displayLoader(true)

                else -> {}
            }
        }
    }

    private fun initWebview() {
        webview.let {
            val settings = it.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.useWideViewPort = false
            settings.loadWithOverviewMode = false
            settings.userAgentString = UserAgentBuilder.build()

            webViewClient?.let { client ->
                it.webViewClient = client
                it.webChromeClient = chromeClient
            }
            // Cookies are set for eventPage before the first load, so that request already carries
            // the session. Each line of getCookie's result becomes one cookie.
            getCookie()?.lines()?.forEach { cookie ->
                CookieManager.getInstance().setCookie(eventPage, cookie)
            }
            // Outside internal pages the map stays empty, which also turns off header re-sending
            // in shouldOverrideUrlLoading.
            headers = mapOf("Authorization" to "Bearer ${UserAuthenticator.currentToken}")
                .takeIf { args.isInternalVCF }
                ?: mapOf()
            it.loadUrl(eventPage, headers)
        }
    }

    private fun openMail(mail: String) {
        // Text that fails the pattern is dropped without notice; for example, a mailto link with a
        // "?subject=" query does not match.
        if (Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = "mailto:$mail".toUri()
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // With no mail app installed, the failure is only logged.
                Timber.w(e)
            }
        }
    }

    fun displayLoader(display: Boolean) {
        // Loader and page are shown one at a time, never both.
        loader.visibility = if (display) View.VISIBLE else View.GONE
        webview.visibility = if (display) View.GONE else View.VISIBLE
    }

    /**
     * Get user session cookie and device identifier
     * in order to authenticate the user when he opens a webview
     */
    private fun getCookie(): String? {
        val context = requireContext()
        val sessionCookie = try {
            // apply edits the returned set in place, dropping every entry that contains "__"; the
            // same set later receives visitor_id.
            PersistentCookieJar.create(context).getCookieStringSet()?.apply {
                removeAll {
                    it.contains("__")
                }
            }
        } catch (e: ClassCastException) {
            Timber.v("Could not get session from Shared Preferences due to : $e")
            null
        }
        val deviceIdentifier = context.getSharedPreferences(
            "pref_device",
            Context.MODE_PRIVATE
        ).getString("pref_device_id", null)
        // The device id is sent only with a session; with no session cookie getCookie returns null
        // and no cookie is set.
        if (deviceIdentifier != null && sessionCookie != null) {
            sessionCookie.add("visitor_id=$deviceIdentifier")
        }
        // Joined with line breaks, so {"a=1", "b=2"} becomes "a=1\nb=2" and each line is set as its own cookie.
        return sessionCookie?.joinToString("\n") {
            it
        }
    }

    override fun onDestroyView() {
        // Releases the view; webViewClient is kept until the next onCreateView replaces it.
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val registrationState = webViewClient?.registrationState?.value
        // A null state is stored as null and comes back as "no action" in onCreateView.
        outState.putSerializable(REGISTRATION_STATE, registrationState)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val REQUEST_REGISTRATION_STATUS = "request_registration_status"
        const val REGISTRATION_STATUS_RESULT = "registration_status_result"
        /**
         * Run on eventPage after each load: hides footer and header elements, removes the
         * registration block and every iframe, then uses a MutationObserver to hide the main
         * element and two others as soon as they appear.
         */
        private const val cleanPageJs = """
                Array.from(document.getElementsByClassName('jt-Footer')).forEach(element => element.style = 'display: none');
                document.querySelector('header').style = 'display: none';
                document.getElementById('event-registration').remove();
                document.querySelectorAll('iframe').forEach(element => element.remove());
                function waitForElm(selector) {
                    return new Promise(resolve => {
                        if (document.querySelector(selector)) {
                            return resolve(document.querySelector(selector));
                        }
                
                        const observer = new MutationObserver(mutations => {
                            if (document.querySelector(selector)) {
                                resolve(document.querySelector(selector));
                                observer.disconnect();
                            }
                        });
                
                        observer.observe(document.body, {
                            childList: true,
                            subtree: true
                        });
                    });
                };
                
                waitForElm('main').then((elm) => {
                    elm.style.display = 'none';
                });
                waitForElm('.axeptio_mount').then((elm) => {
                    elm.style.display = 'none';
                });
                waitForElm('.app-Footer').then((elm) => {
                    elm.style.display = 'none';
                });
            """
        // Url routes
        private const val SUBSCRIBE_ROUTE = "subscribe"
        /**
         * Compared with the URL's last path segment, so only an exact final segment matches.
         */
        private const val UNSUBSCRIBE_ROUTE = "unsubscribe"
    }
}
