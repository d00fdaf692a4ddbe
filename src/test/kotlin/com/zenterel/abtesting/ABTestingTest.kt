/*
 * Checks the A/B testing client against a local HTTP server that plays the toggle proxy. The
 * server records each request's query and answers with two toggles, and the backend system
 * property points the client at it. Recording fakes for the legacy analytics and tracking clients
 * capture what the client reports. The test waits on a latch fed by the toggles-update listener
 * before it reads toggles, variants, the identify call and impression events.
 */
package com.zenterel.abtesting

import com.sun.net.httpserver.HttpServer
import com.zenterel.analytics.entities.Experiments
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.AnalyticsTraits
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.AnalyticsEvent
import com.zenterel.analytics.legacy.events.UnleashActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ABTestingTest {

    /**
     * Copy-on-write lists are used because the server's handler thread adds to them while the test
     * thread reads them.
     */
    private val queries = CopyOnWriteArrayList<String>()
    private lateinit var server: HttpServer

    private val tracked = CopyOnWriteArrayList<AnalyticsEvent>()
    private val analytics = object : AnalyticsType {
        override fun track(event: AnalyticsEvent) { tracked.add(event) }
        override fun update(trait: AnalyticsTraits, value: String) {}
        override fun trackInstallation() {}
        override fun resetTraits() {}
        override fun disableAnalytics(trackingEnabled: Boolean) {}
        override fun onActivityStart() {}
        override fun onActivityResumed() {}
        override fun onActivityStopped() {}
    }

    private val identified = CopyOnWriteArrayList<IdentifyProperty>()
    private val tracking = object : RudderstackClientType {
        override fun identify(uid: String?, vararg properties: IdentifyProperty) { identified.addAll(properties) }
        override fun track(event: TrackingEvent) {}
        override fun screen(screenName: String, referrer: String?, contentInfo: TrackContentInfo?, propertyValue: String?) {}
    }

    @Before
    fun startProxy() {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // backend property is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/proxy") { exchange ->
                queries.add(exchange.requestURI.query)
                // The maintenance toggle is enabled with a disabled variant, and color is enabled
                // with the variant blue; the experiment names expected below,
                // platform_is_in_maintenance_enabled and color_blue, are built from these.
                val body = """{"toggles":[
                    {"name":"platform_is_in_maintenance","enabled":true,"variant":{"name":"disabled","enabled":false}},
                    {"name":"color","enabled":true,"variant":{"name":"blue","enabled":true}}]}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty("zenterel.backend", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() {
        // Clearing the property keeps the local address from reaching other tests run in the same
        // JVM.
        System.clearProperty("zenterel.backend")
        server.stop(0)
    }

    @Test
    fun `toggles polled from the proxy answer isEnabled and getVariant`() {
        val abTesting = ABTesting.create(analytics, "visitor-1", tracking)
        val updated = CountDownLatch(1)
        abTesting.addTogglesUpdateListener { updated.countDown() }

        // Before start no poll has run, so the lookup falls back to false.
        assertFalse("nothing is known before polling", abTesting.isEnabled("platform_is_in_maintenance"))
        abTesting.start()
        // The latch reaches zero on the first toggles update; await returns false after ten
        // seconds without one, failing the test.
        assertTrue(updated.await(10, TimeUnit.SECONDS))

        assertTrue(abTesting.isEnabled("platform_is_in_maintenance"))
        assertFalse(abTesting.isEnabled("unknown_toggle"))
        // An unknown name gives back the defaultValue passed in, here true.
        assertTrue(abTesting.isEnabled("unknown_toggle", defaultValue = true))
        assertEquals(VariantData(name = "blue", enabled = true), abTesting.getVariant("color"))
        assertEquals("disabled", abTesting.getVariant("unknown_toggle").name)

        // The first recorded query shows that the visitor id given to create is sent as a
        // properties parameter.
        assertTrue(queries.first().contains("properties[visitor_id]=visitor-1"))
        assertEquals(listOf(Experiments(listOf("platform_is_in_maintenance_enabled", "color_blue"))), identified)
        val impression = tracked.filterIsInstance<UnleashActionEvents.Impression>()
            .last { it.featureName == "color" }
        assertEquals("blue", impression.variant)
    }
}
