/*
 * Runs the legacy analytics client under Robolectric against a local tracking endpoint. The
 * endpoint parses each posted JSON body and records its path, its visitor_id header and its event
 * names. It answers with the next status from a queue that fails the first request with 500 and
 * accepts later ones. The test queues 20 events and checks the failed batch. It then sends one
 * more event, checks that 21 events go out together, and polls the file storage until it is empty.
 */
package com.zenterel.analytics.legacy

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.internal.ContextBuilder
import com.zenterel.analytics.legacy.internal.FileStorage
import com.zenterel.corenetwork.LocalBackend
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private class Received(val path: String, val visitorId: String?, val eventNames: List<String>)

    private val received = LinkedBlockingQueue<Received>()
    /**
     * Statuses are taken in order; once both are used, poll returns null and the handler answers
     * 200.
     */
    private val statuses = LinkedBlockingQueue(listOf(500, 200))
    private lateinit var server: HttpServer

    @Before
    fun startTrackingEndpoint() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString())
                val names = body.jsonObject.getValue("events").jsonArray
                    .map { it.jsonObject.getValue("name").jsonPrimitive.content }
                received.add(Received(exchange.requestURI.path, exchange.requestHeaders.getFirst("visitor_id"), names))
                // A length of -1 sends the status with no response body.
                exchange.sendResponseHeaders(statuses.poll() ?: 200, -1)
                exchange.close()
            }
            start()
        }
        // LocalBackend.PROPERTY points the client at this server, whose port the system chose
        // because 0 was requested.
        System.setProperty(LocalBackend.PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() {
        System.clearProperty(LocalBackend.PROPERTY)
        server.stop(0)
    }

    @Test
    fun `a full queue is sent as one batch, kept on failure and dropped once delivered`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = Analytics.create(context) {}
        analytics.isEnabled = true

        // Twenty queued events lead to a send with no further call, as the assertion below
        // requires; every event arrives under the name help whatever screen it carries.
        repeat(20) { analytics.track(CrossActionEvents.Help("screen_$it")) }

        val failed = received.poll(30, TimeUnit.SECONDS)
        assertNotNull("20 queued events must be sent", failed)
        assertEquals("/zenterel.tracking.v2/TrackingService/BatchTrack", failed!!.path)
        assertEquals(ContextBuilder.getDeviceID(context), failed.visitorId)
        assertEquals(List(20) { "help" }, failed.eventNames)

        // The failed batch stays queued, so the next event sends all 21 (once the failure's answer is handled).
        Thread.sleep(1_000)
        analytics.track(CrossActionEvents.Help("screen_20"))
        val sent = received.poll(30, TimeUnit.SECONDS)
        assertEquals(21, sent!!.eventNames.size)

        val storage = FileStorage(context)
        val deadline = System.currentTimeMillis() + 5_000
        // The loop re-reads the stored events every 50 ms for up to five seconds and stops once
        // they are an empty list; a null or non-empty result keeps it waiting.
        while (storage.loadEvents()?.isEmpty() != true && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue("delivered events leave the stored queue", storage.loadEvents()!!.isEmpty())
    }
}
