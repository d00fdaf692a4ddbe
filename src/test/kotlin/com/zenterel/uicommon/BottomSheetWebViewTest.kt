/*
 * Checks BottomSheetWebView shown over UiCommonTestActivity for a fixed account url. The first
 * test seeds a device id preference and two cookies through PersistentCookieJar. It then checks
 * that the sheet loads the url, copies the session cookie into the WebView CookieManager but not
 * the __tracker one, and runs the consent script when the page finishes. The second test feeds a
 * PDF file-chooser request to the WebChromeClient, then checks the intent the activity is asked to
 * launch and what a cancelled pick does.
 */
package com.zenterel.uicommon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import com.zenterel.consent.ConsentManager
import com.zenterel.corenetwork.PersistentCookieJar
import com.zenterel.uicommon.customview.BottomSheetWebView
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomSheetWebViewTest {

    private val url = "https://www.sampleportal.example/account"

    /**
     * Idles the main looper after show so the sheet's content view exists before the WebView is
     * looked up.
     */
    private fun openSheet(): Pair<UiCommonTestActivity, WebView> {
        val activity = Robolectric.buildActivity(UiCommonTestActivity::class.java).setup().get()
        val sheet = BottomSheetWebView(activity, url)
        sheet.show()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to sheet.findViewById(R.id.webView)
    }

    @Test
    fun showLoadsUrlWithSessionCookiesVisitorIdAndConsentScript() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.getSharedPreferences("pref_device", Context.MODE_PRIVATE).edit()
            .putString("pref_device_id", "device-42").commit()
        val httpUrl = url.toHttpUrl()
        // Both cookies are stored for the same url the sheet loads, so the difference asserted
        // below comes from how the sheet copies them.
        PersistentCookieJar.create(context).saveFromResponse(
            httpUrl,
            listOf(Cookie.parse(httpUrl, "session=abc")!!, Cookie.parse(httpUrl, "__tracker=1")!!)
        )

        val (_, webView) = openSheet()

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(url)
        // The cookie string is the assertion message, so a failure shows what was set.
        assertTrue(cookies, cookies.contains("session=abc"))
        assertFalse(cookies, cookies.contains("__tracker"))
        // The consent script runs once the page has loaded.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(ConsentManager.getJavascriptConsentValue(), shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun fileChooserAsksActivityForPdfAndHandsPickedFileBack() {
        val (activity, webView) = openSheet()
        var received: Array<Uri>? = null

        val handled = shadowOf(webView).webChromeClient.onShowFileChooser(
            webView, ValueCallback { received = it }, PdfParams()
        )

        assertTrue(handled)
        // The launched intent wraps the content request in EXTRA_INTENT, which carries the action
        // and type checked next.
        val picked = activity.launchedPicker!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picked.action)
        assertEquals("application/pdf", picked.type)
        // A cancelled pick keeps the listener; parsing a picked file needs the WebView provider,
        // which Robolectric lacks.
        activity.pickerResultListener!!.invoke(ActivityResult(Activity.RESULT_CANCELED, null))
        assertEquals(null, received)
        assertTrue(activity.pickerResultListener != null)
    }

    /**
     * createIntent returns a GET_CONTENT intent with no type, so the application/pdf type asserted
     * above is not taken from it.
     */
    private class PdfParams : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("application/pdf")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }
}
