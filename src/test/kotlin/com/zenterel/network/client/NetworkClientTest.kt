/*
 * Checks, under Robolectric, that the client from createNetworkClient sends its calls to the local
 * TestServer once the LocalBackend system property holds that server's base URL, and which headers
 * it adds for each target host. setUp must run before each test: it makes every request get a 200
 * with a session cookie, starts the server and publishes its URL in the property. tearDown stops
 * the server and clears the property, so no later test reaches a stale address. Each test makes
 * two calls, so the second request shows whether the cookie set by the first reply is sent back.
 */
package com.zenterel.network.client

import android.content.Context
import com.zenterel.core.entities.job.JobOfferDetailedRequest
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.network.client.TestServer.Reply
import com.zenterel.network.repository.companies.CompaniesAPI
import com.zenterel.network.repository.home.HomeAPI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkClientTest {
    private val server = TestServer()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The Set-Cookie header lets the second call of a test show whether the client kept the
        // session; the body [] is the same for every call.
        server.handle = { Reply(200, "[]", mapOf("Set-Cookie" to "session=s1; Path=/")) }
        // start() returns the base URL, so the property can only be set once the server is
        // listening.
        System.setProperty(LocalBackend.PROPERTY, server.start())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(LocalBackend.PROPERTY)
    }

    @Test
    fun withTheSettingTheGatewayClientCallsTheLocalBackend() = runBlocking {
        val home = createNetworkClient("https://apigw.dev.careers.example/", true, context, null).create(HomeAPI::class.java)
        home.saveJobAd(JobOfferDetailedRequest("job-1"))
        home.saveJobAd(JobOfferDetailedRequest("job-2"))

        // Destructuring takes the first two recorded requests in arrival order, and throws if
        // fewer than two arrived.
        val (first, second) = server.requests
        assertEquals("/zenterel.mobile.v1/MobileService/SaveJobAd", first.path)
        assertEquals("""{"job_ad_id":"job-1"}""", first.body)
        assertEquals("apigw.dev.careers.example", first.headers["x-original-host"])
        assertEquals("application/vnd.zenterel.v1+jsonpb", first.headers["accept"])
        // Only the name=value part is sent back; the cookie's Path attribute is not.
        assertEquals("session=s1", second.headers["cookie"])
    }

    @Test
    fun otherHostsGetNeitherTheGatewayHeaderNorTheSessionCookies() = runBlocking {
        val companies = createNetworkClient("https://autocomplete.clearbit.com/", false, context, null).create(CompaniesAPI::class.java)
        companies.getCompanieList("acme")
        companies.getCompanieList("acme")

        // Only the second request is checked, because by then a cookie from the first reply would
        // already have been stored if this host kept it.
        val second = server.requests.last()
        assertEquals("autocomplete.clearbit.com", second.headers["x-original-host"])
        assertFalse(second.headers.containsKey("cookie"))
        assertFalse(second.headers["accept"].orEmpty().contains("zenterel"))
    }
}
