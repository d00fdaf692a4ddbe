/*
 * Runs the app's sign-up, sign-in, session, profile and job repositories, wired by the app's own
 * Koin modules, against a backend replacement started for each test. setUp points
 * LocalBackend.PROPERTY at that server before Koin is started, and tearDown undoes the steps in
 * reverse. Repositories are looked up from Koin at each use, and ok unwraps a Result or fails the
 * test. The tests follow whole flows: sign-up then mail validation then sign-in, saving and
 * dismissing a job, refused credentials and the bypass account, and a token refresh on a gateway
 * call.
 */
package com.zenterel.network

import android.content.Context
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.Course
import com.zenterel.core.entities.SignUpData
import com.zenterel.core.entities.job.JobStatus
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.MobileApiError
import com.zenterel.core.utils.Result
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.network.client.networkClientAPIGWModule
import com.zenterel.network.client.networkClientConnectModule
import com.zenterel.network.client.networkClientSessionModule
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.home.apiModuleHome
import com.zenterel.network.repository.home.apiModuleSearch
import com.zenterel.network.repository.home.repositoryModuleShortlist
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.network.repository.login.ErrorByPassProvider
import com.zenterel.network.repository.login.ErrorLoginCredentials
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.login.signin.apiModuleSignIn
import com.zenterel.network.repository.login.signin.repositoryModuleSignIn
import com.zenterel.network.repository.login.signup.SignUpRepository
import com.zenterel.network.repository.login.signup.apiModuleSignUp
import com.zenterel.network.repository.login.signup.repositoryModuleSignUp
import com.zenterel.network.repository.profile.apiModuleProfile
import com.zenterel.network.repository.profile.repositoryModuleProfile
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import com.zenterel.network.repository.tokentosession.apiModuleTokenToSession
import com.zenterel.network.repository.tokentosession.repositoryModuleTokenToSession
import com.zenterel.network.repository.user.apiModuleUser
import com.zenterel.stubs.backend.BackendReplacement
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** The app's repositories, built by its own Koin modules, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BackendFlowTest {
    /**
     * JUnit creates one instance per test, so each test gets its own server.
     */
    private val backend = BackendReplacement()
    /**
     * Set from start() in setUp; the sign-in page helper builds its URL from it.
     */
    private lateinit var baseUrl: String

    /**
     * These getters resolve from Koin at each call, so they read from the Koin context started in
     * setUp.
     */
    private val signUp get() = get<SignUpRepository>(SignUpRepository::class.java)
    private val signIn get() = get<SignInRepository>(SignInRepository::class.java)
    private val session get() = get<TokenToSessionRepository>(TokenToSessionRepository::class.java)
    private val profile get() = get<ProfileRepository>(ProfileRepository::class.java)
    private val home get() = get<HomeRepository>(HomeRepository::class.java)

    @Before
    fun setUp() {
        baseUrl = backend.start()
        // The property is set before startKoin, so clients built by the modules can see the local
        // address.
        System.setProperty(LocalBackend.PROPERTY, baseUrl)
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(
                module {
                    // Only the shared preferences and the authenticator are provided by hand;
                    // everything else comes from the app's modules.
                    single(named("SharedPrefs")) { context.getSharedPreferences("test", Context.MODE_PRIVATE) }
                    single { UserAuthenticator(context) }
                },
                networkClientAPIGWModule, networkClientConnectModule, networkClientSessionModule,
                apiModuleSignIn, repositoryModuleSignIn, apiModuleSignUp, apiModuleUser, repositoryModuleSignUp,
                apiModuleTokenToSession, repositoryModuleTokenToSession, apiModuleProfile, repositoryModuleProfile,
                apiModuleHome, apiModuleSearch, repositoryModuleShortlist,
            )
        }
    }

    @After
    fun tearDown() {
        // The profile is reset while Koin is still running, since its getter resolves through
        // Koin.
        profile.resetProfile()
        stopKoin()
        backend.stop()
        // Cleared last, so the next test starts without the address.
        System.clearProperty(LocalBackend.PROPERTY)
    }

    /**
     * Fails with the whole Result in the message when the call did not succeed.
     */
    private fun <T> ok(result: Result<T>): T {
        assertTrue("expected success, got $result", result is Result.Success)
        return (result as Result.Success).data
    }

    /** What the sign-in page hands back to the app: the code of its redirect. */
    private fun codeFromSignInPage(email: String, password: String): String {
        // Redirects are not followed, so the Location of the /authorize answer can be read.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val url = "$baseUrl/authorize?email=$email&password=$password&redirect_uri=zenterel://connect_signin"
        val location = client.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") }
        return location!!.substringAfter("code=").substringBefore('&')
    }

    @Test
    fun signUpNeedsMailValidationThenSignInOpensTheProfile() = runBlocking {
        val email = "lea.dubois@mail.example"
        // The address has no account yet, so it is accepted for school 101.
        assertTrue(ok(signUp.verifyEmail(email, "101")).isValid)
        val data = SignUpData("Léa", "Dubois", email, "Lighthouse-2025", "101", 2027, listOf(Course("nb-mkt", "")), "fr-m1")
        val tokens = ok(signUp.signUp(data))

        // Fresh sign-up tokens open no session until the address is confirmed.
        assertEquals(ErrorAccountNotValidated, session.tokenToSession(tokens.access_token))
        ok(signIn.sendConfirmationEmail(tokens.access_token))
        // The last mail sent to the address carries the confirmation link; opening it on the next
        // line confirms the account.
        val link = backend.mails(email).last()
        OkHttpClient().newCall(Request.Builder().url(link).build()).execute().close()

        val connect = ok(signIn.performSignIn(email, "Lighthouse-2025"))
        ok(session.tokenToSession(connect.accessToken))
        val me = ok(profile.getProfile())
        assertEquals(email, me.email)
        assertEquals("Léa", me.firstName)
        // Once the account exists, the same address is no longer accepted for sign-up.
        assertTrue(!ok(signUp.verifyEmail(email, "101")).isValid)
    }

    @Test
    fun savedJobShowsInTheSavedListAndDismissedOneLeavesIt() = runBlocking {
        // Here the code from the sign-in page is exchanged, where the other tests sign in with an
        // email and a password.
        val connect = ok(signIn.performSignIn(codeFromSignInPage("alice.martin@mail.example", "Sunflower2024")))
        ok(session.tokenToSession(connect.accessToken))
        val jobId = "0b6e2f1a-1c3d-4e5f-8a9b-000000000010"

        ok(home.saveJobAd(jobId))
        val saved = ok(home.getSavedJobListAd()).jobList
        assertEquals(jobId, saved.first().id)
        assertEquals(JobStatus.STATUS_SAVED, saved.first().status)

        ok(home.dismissJobAd(jobId))
        assertTrue(ok(home.getSavedJobListAd()).jobList.none { it.id == jobId })
        // An unknown job comes back as a MobileApiError carrying HTTP status 404.
        assertEquals(404, (home.getJobAd("no-such-job") as MobileApiError).httpCode)
    }

    @Test
    fun wrongPasswordIsRefusedAndBypassAccountSignsInWithItsDomain() = runBlocking {
        // A wrong password is refused as ErrorLoginCredentials.
        assertEquals(ErrorLoginCredentials, signIn.performSignIn("alice.martin@mail.example", "Sunflower2023"))

        val email = "demo.recruiting@partner.example"
        // For this account, connect info answers with a bypass provider that carries the
        // organization domain to sign in against.
        val bypass = signIn.getConnectInfo(email) as ErrorByPassProvider
        assertEquals("partner-demo", bypass.organizationDomain)
        ok(signIn.performByPassSignIn(email, "Partner-Access-99", bypass.organizationDomain))
        // The same password fails with any other domain.
        assertTrue(signIn.performByPassSignIn(email, "Partner-Access-99", "other-domain") is Result.Error)
    }

    @Test
    fun gatewayCallWithoutSessionRefreshesTheTokenAndOpensOne() = runBlocking {
        val connect = ok(signIn.performSignIn("alice.martin@mail.example", "Sunflower2024"))
        // Stores the tokens without opening a session, so the profile call has to go through the
        // refresh path.
        get<UserAuthenticator>(UserAuthenticator::class.java).addAccountExplicitly(connect.accessToken, connect.refreshToken)

        assertEquals("u-1001", ok(profile.getProfile()).userId)
        // The stored access token has changed, which shows that a refresh happened before the call
        // succeeded.
        assertNotEquals(connect.accessToken, get<UserAuthenticator>(UserAuthenticator::class.java).getToken())
    }
}
