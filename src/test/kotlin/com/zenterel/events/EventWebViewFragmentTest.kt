/*
 * Checks what EventWebViewFragment gives its web view and the registration status it hands back.
 * open() stores a device id, saves two cookies for the event host in PersistentCookieJar, sets the
 * current auth token, and hosts the fragment with the page and the internal flag. That flag
 * decides whether the bearer header is sent. The second test drives the web view client by hand to
 * reach the result listener.
 */
package com.zenterel.events

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.corenetwork.PersistentCookieJar
import com.zenterel.events.databinding.FragmentEventWebviewBinding
import com.zenterel.events.webview.EventWebViewFragment
import com.zenterel.events.webview.EventWebViewFragmentArgs
import com.zenterel.events.webview.WebViewRegistrationState
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The registration page: what the web view is given, and the status a subscribe page hands back. */
@RunWith(RobolectricTestRunner::class)
class EventWebViewFragmentTest {
    private val page = "https://events.zenterel.com/e/ev-101"

    private fun open(isInternalVCF: Boolean): Pair<EventsTestActivity, WebView> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The jar builds the visitor_id cookie from this preference.
        context.getSharedPreferences("pref_device", Context.MODE_PRIVATE).edit().putString("pref_device_id", "device-1").commit()
        // The test later finds these cookies in the platform CookieManager, minus the one whose
        // name starts with two underscores.
        PersistentCookieJar.create(context).saveFromResponse(
            page.toHttpUrl(),
            listOf("session" to "s-1", "__cf_bm" to "x").map { (name, value) ->
                Cookie.Builder().domain("events.zenterel.com").name(name).value(value).build()
            }
        )
        UserAuthenticator.currentToken = "token-1"
        val (activity, fragment) = hostFragment(
            EventWebViewFragment(), EventWebViewFragmentArgs(page, isInternalVCF).toBundle()
        )
        // Gives the view a NavController, so that a lookup from the view finds one.
        Navigation.setViewNavController(fragment.requireView(), NavController(activity))
        return activity to FragmentEventWebviewBinding.bind(fragment.requireView()).webView
    }

    @Test
    fun theInternalPageGetsTheSessionCookiesAndTheBearerToken() {
        val (_, webView) = open(isInternalVCF = true)

        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // The internal flag adds the Authorization header with the current token.
        assertEquals(mapOf("Authorization" to "Bearer token-1"), shadowOf(webView).lastAdditionalHttpHeaders)
        // The "__" cookie is left out; the page gets the session cookie and the visitor id.
        assertEquals("session=s-1; visitor_id=device-1", CookieManager.getInstance().getCookie(page))
    }

    @Test
    fun aSubscribePageHandsTheRegisteredStatusBack() {
        val (activity, webView) = open(isInternalVCF = false)
        // Without the internal flag, no header is added.
        assertEquals(emptyMap<String, String>(), shadowOf(webView).lastAdditionalHttpHeaders)
        var status: Any? = null
        // Listens on the activity's fragment manager for the registration result.
        activity.supportFragmentManager.setFragmentResultListener(
            EventWebViewFragment.REQUEST_REGISTRATION_STATUS, activity
        ) { _, bundle -> status = bundle.getSerializable(EventWebViewFragment.REGISTRATION_STATUS_RESULT) }

        val client = shadowOf(webView).webViewClient
        // The sequence is a request to the subscribe path, the page finishing, then the evaluated
        // script's callback. Each step is followed by idle().
        client.shouldInterceptRequest(webView, request("$page/subscribe"))
        idle()
        client.onPageFinished(webView, page)
        // The shadow web view runs no script, so its callback is answered with null by hand.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        idle()

        // That sequence ends with REGISTERED being handed back.
        assertEquals(WebViewRegistrationState.REGISTERED, status)
    }

    /**
     * A minimal main-frame GET with no headers, just enough for shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
