/*
 * Checks PersistentCookieJar. Cookies saved from responses carry over into a new jar built from
 * the same context, and a visitor_id cookie built from the stored device id is added to what the
 * jar loads instead of one taken from a response. setDeviceId writes the preference the jar reads,
 * so each test sets it before creating the jar.
 */
package com.zenterel.corenetwork

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PersistentCookieJarTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val url = "https://apigw.dev.careers.example/zenterel.mobile.v1/MobileService/GetProfile".toHttpUrl()

    private fun setDeviceId(id: String) =
        context.getSharedPreferences("pref_device", Context.MODE_PRIVATE).edit().putString("pref_device_id", id).commit()

    private fun cookie(header: String) = Cookie.parse(url, header)!!

    private fun PersistentCookieJar.load() = loadForRequest(url).associate { it.name to it.value }

    @Test
    fun cookiesOutliveTheJarAndAResponseNeverReplacesTheVisitorCookie() {
        setDeviceId("device-1")
        val jar = PersistentCookieJar.create(context)
        // The response's own visitor_id is ignored, and the later session value replaces the first
        // one.
        jar.saveFromResponse(url, listOf(cookie("session=s1; Path=/"), cookie("visitor_id=other; Path=/")))
        jar.saveFromResponse(url, listOf(cookie("session=s2; Path=/")))

        // A fresh jar built from the same context sees the saved cookies.
        assertEquals(mapOf("session" to "s2", "visitor_id" to "device-1"), PersistentCookieJar.create(context).load())
    }

    @Test
    fun visitorCookieLastsThirtyDaysAndIsRebuiltAfterTheCookiesAreCleaned() {
        setDeviceId("device-1")
        val jar = PersistentCookieJar.create(context)
        jar.saveFromResponse(url, listOf(cookie("session=s1; Path=/")))
        val visitor = jar.loadForRequest(url).single { it.name == "visitor_id" }
        // One minute is added before truncating to whole days, so an expiry a few milliseconds
        // under 30 days still counts as 30.
        val days = TimeUnit.MILLISECONDS.toDays(visitor.expiresAt - System.currentTimeMillis() + 60_000)
        assertEquals(30, days)

        // After cleaning and a new device id, the same jar returns only a visitor cookie built
        // from the new id, and its stored string set is empty.
        PersistentCookieJar.cleanSavedCookies(context)
        setDeviceId("device-2")
        assertEquals(mapOf("visitor_id" to "device-2"), jar.load())
        assertTrue(jar.getCookieStringSet()!!.isEmpty())
    }
}
