/*
 * Checks the network client's handling of a 401 from the app's hosts, using a scripted TestServer
 * whose handler answers each path from the request's cookie or body. On a 401 the client refreshes
 * the token and retries the original request once, opening a session first for gateway calls. The
 * tests read the order of paths the server saw and the tokens stored by UserAuthenticator. Koin is
 * started with the app's network modules after LocalBackend.PROPERTY points at the server.
 */
package com.zenterel.network.client

import android.content.Context
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.utils.Result
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.network.client.TestServer.Reply
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.home.apiModuleHome
import com.zenterel.network.repository.home.apiModuleSearch
import com.zenterel.network.repository.home.repositoryModuleShortlist
import com.zenterel.network.repository.login.signin.apiModuleSignIn
import com.zenterel.network.repository.login.signin.repositoryModuleSignIn
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import com.zenterel.network.repository.tokentosession.apiModuleTokenToSession
import com.zenterel.network.repository.tokentosession.repositoryModuleTokenToSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A 401 on the app's own hosts: refresh the access token, then retry the request once. */
@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {
    /**
     * The paths the handler tells apart; any other path gets 404.
     */
    private val server = TestServer()
    private val saveJob = "/zenterel.mobile.v1/MobileService/SaveJobAd"
    private val token = "/oauth2/v1/token"
    private val session = "/api/mobile/v3/session"

    private val userAuthenticator get() = get<UserAuthenticator>(UserAuthenticator::class.java)
    private val home get() = get<HomeRepository>(HomeRepository::class.java)

    @Before
    fun setUp() {
        // The gateway wants the session cookie of the new token; the token host knows refresh token r1 only.
        server.handle = { req ->
            when (req.path) {
                // SaveJobAd succeeds only with the cookie of the refreshed session, so the first
                // call made with token a1 gets 401.
                saveJob -> Reply(if (req.headers["cookie"].orEmpty().contains("session=s2")) 200 else 401)
                // Only refresh token r1 is accepted, yielding access token a2 and refresh token
                // r2; any other refresh gets 400 invalid_grant.
                token -> if (req.body.contains("\"refresh_token\":\"r1\"")) {
                    Reply(200, """{"access_token":"a2","expires_in":3600,"refresh_token":"r2","token_type":"Bearer"}""")
                } else Reply(400, """{"error":"invalid_grant"}""")
                // Only access token a2 opens a session, answered with cookie session=s2, which the
                // gateway then accepts.
                session -> if (req.body.contains("\"token\":\"a2\"")) {
                    Reply(200, headers = mapOf("Set-Cookie" to "session=s2; Path=/"))
                } else Reply(401)
                else -> Reply(404)
            }
        }
        // The property is set to the server's address before startKoin builds the clients.
        System.setProperty(LocalBackend.PROPERTY, server.start())
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(
                module {
                    single(named("SharedPrefs")) { context.getSharedPreferences("test", Context.MODE_PRIVATE) }
                    single { UserAuthenticator(context) }
                },
                networkClientAPIGWModule, networkClientConnectModule, networkClientSessionModule,
                apiModuleSignIn, repositoryModuleSignIn, apiModuleTokenToSession, repositoryModuleTokenToSession,
                apiModuleHome, apiModuleSearch, repositoryModuleShortlist,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty(LocalBackend.PROPERTY)
    }

    @Test
    fun gatewayCallRefreshesTheTokenOpensASessionAndIsRetried() = runBlocking {
        userAuthenticator.addAccountExplicitly("a1", "r1")

        assertTrue(home.saveJobAd("job-1") is Result.Success)
        // Worked path: SaveJobAd gets 401, the token is refreshed with r1, the session is opened
        // with a2 and sets s2, and SaveJobAd is retried and gets 200.
        assertEquals(listOf(saveJob, token, session, saveJob), server.paths())
        assertEquals("a2", userAuthenticator.getToken())
        // Both new tokens are stored.
        assertEquals("r2", userAuthenticator.getRefreshToken())
    }

    @Test
    fun sessionCallIsResentWithTheNewTokenInItsBody() = runBlocking {
        userAuthenticator.addAccountExplicitly("a1", "r1")
        val sessionRepository = get<TokenToSessionRepository>(TokenToSessionRepository::class.java)

        assertTrue(sessionRepository.session("a1", 2027, "Ada", "Lovelace", null, null) is Result.Success)
        // The session call gets 401 for a1, the token is refreshed, and the session call is sent
        // again.
        assertEquals(listOf(session, token, session), server.paths())
        val resent = server.requests.last().body
        // The resent body carries the new token a2 and keeps the other fields, such as first_name.
        assertTrue(resent, resent.contains("\"token\":\"a2\"") && resent.contains("\"first_name\":\"Ada\""))
    }

    @Test
    fun withoutRefreshTokenThe401IsDelivered() = runBlocking {
        // With no refresh token there is nothing to refresh with.
        userAuthenticator.addAccountExplicitly("a1", null)

        assertEquals(401, (home.saveJobAd("job-1") as Result.Error).code)
        // No token request is made, and the 401 reaches the caller as the code of its
        // Result.Error.
        assertEquals(listOf(saveJob), server.paths())
    }

    @Test
    fun refusedRefreshIsNotRetried() = runBlocking {
        userAuthenticator.addAccountExplicitly("a1", "expired")

        assertEquals(401, (home.saveJobAd("job-1") as Result.Error).code)
        // The token host answers 400 for "expired", and SaveJobAd is not sent again.
        assertEquals(listOf(saveJob, token), server.paths())
        // A failed refresh leaves the stored access token unchanged.
        assertEquals("a1", userAuthenticator.getToken())
    }
}
