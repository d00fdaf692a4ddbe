/*
 * Robolectric tests of the jobs the app runs around its start. Each test builds an AppLauncher
 * over a seed data folder, usually signs in the first seeded user, grants notifications and
 * launches MainActivity with or without a link. Results are checked both in the app (nav
 * destination, views, badges, toasts, tracked messages, feature-flag context) and in the backend
 * replacement's own tables (users, tokens, consents). Those tables are read inside
 * synchronized(app.backend). tearDown stops the launcher after every test.
 */
package com.zenterel.zenterel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.core.net.toUri
import com.zenterel.abtesting.ABTesting
import com.zenterel.abtesting.ABTestingType
import com.zenterel.core.LogOutActivity
import com.zenterel.core.authentication.URLHelper
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.analytics.rudderstack.RudderstackClient
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.network.cache.LocalCache
import com.zenterel.stubs.backend.Grant
import com.zenterel.zenterel.push.ZenteRelFirebaseMessagingService
import io.getunleash.UnleashClientSpec
import io.didomi.sdk.Didomi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant

/** The app's jobs around its start (session, links, push, badges, network, consent, SSO logout) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppJobsTest {
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    private fun start(dataDir: File = File("stubs/backend/data")) = AppLauncher(dataDir).also { launcher = it }

    /**
     * Finds the backend's record for this email under the backend's lock; first throws if no user
     * has that email.
     */
    private fun AppLauncher.user(email: String) = synchronized(backend) { backend.users.first { it.s("email") == email } }

    /**
     * The tracking client is looked up by its Koin name and cast to the concrete client so that
     * its recorded messages can be read.
     */
    private val tracking get() = get<RudderstackClientType>(RudderstackClientType::class.java, named("tracking")) as RudderstackClient

    @Test
    fun expiredStoredTokenIsRefreshedAndTheSessionRestored() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        val authenticator = get<UserAuthenticator>(UserAuthenticator::class.java)
        val expired = authenticator.getToken()
        // The stored access token has run out on the sign-in host; its refresh token still holds.
        synchronized(app.backend) {
            // Every grant keeps its user, scope and both tokens but gets an expiry at the epoch.
            // The stored access token is then expired on the backend, and the app has to use the
            // refresh token at start.
            app.backend.tokens.replaceAll { _, g -> Grant(g.user, g.scope, Instant.EPOCH, g.access, g.refresh) }
        }
        app.allowNotifications()
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        // A new token that the backend maps to the same user shows that the refresh succeeded and
        // that the account now holds the new token.
        assertNotEquals(expired, authenticator.getToken())
        assertEquals("alice.martin@mail.example", synchronized(app.backend) { app.backend.tokens[authenticator.getToken()]?.user?.s("email") })
    }

    @Test
    fun clickActionOfATabLandsOnItsScreen() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        // The link is the intent's data; its type query picks the tab to open.
        app.launch("zenterel://action?type=profile")
        app.waitForDestination(R.id.profileFragment)
    }

    @Test
    fun searchClickActionOpensTheSearchTab() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch("zenterel://action?type=search")
        app.waitForDestination(R.id.searchFragment)
    }

    @Test
    fun careerTestLinkOpensTheTestWithTheUsersToken() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        app.launch("zenterel://freya")
        // The web view lives in another module, so its id comes from that module's R.
        app.waitUntil { it.findViewById<WebView>(com.zenterel.innovation.R.id.webView) != null }
        val url = shadowOf(app.activity.findViewById<WebView>(com.zenterel.innovation.R.id.webView)).lastLoadedUrl
        // The token must appear as a query value followed by another parameter, hence the trailing
        // &. The URL is passed as the assertion message so a failure shows it.
        assertTrue(url, url.contains("token=${get<UserAuthenticator>(UserAuthenticator::class.java).getToken()}&"))
    }

    @Test
    fun linkOpenedWhileLoggedOutIsReplayedAfterLogin() {
        val app = start()
        // Opened while logged out, the link first lands on the landing screen.
        app.launch("https://careers-portal.example/events")
        app.waitForDestination(R.id.landingFragment)
        // The end of a login: the account is stored and the login screens open the home tab.
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        // Navigating to the home link, as the login flow does, must replay the kept link and end
        // on the events list instead of home.
        app.navController.navigate(app.activity.getString(R.string.deeplink_to_home).toUri())
        app.waitForDestination(R.id.eventListFragment)
    }

    @Test
    fun newPushTokenIsSavedOnTheBackend() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        // Creating the messaging service through Robolectric and calling onNewToken directly
        // stands in for the push SDK reporting a new token.
        Robolectric.setupService(ZenteRelFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        // The stored token is a JSON element, so its string form keeps its quotes; the check
        // compares against the quoted text.
        app.waitUntil { app.user("alice.martin@mail.example").o("push_token")?.get("token")?.toString() == "\"fcm-token-1\"" }
    }

    @Test
    fun brazePushOpenedBroadcastIsTracked() {
        val app = start()
        app.launch()
        app.waitForDestination(R.id.landingFragment)
        val extra = Bundle().apply {
            putString("notification-type", "job_alert")
            putString("utm_campaign", "weekly")
        }
        // The broadcast is addressed to the app's package, with the notification's values in a
        // bundle under the extra key. The wait passes once a track message carries the
        // notification type among its property values.
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage("com.zenterel.zenterel").putExtra("extra", extra),
        )
        app.waitUntil { tracking.messages.any { it.type == "track" && it.properties.values.contains("job_alert") } }
    }

    /** A copy of the seed data where Alice's criteria have a start date, so that her profile is shortlistable. */
    private fun withStartDate(): File = AppLauncher.seedData { u ->
        u.withCriteria("start_at" to JsonPrimitive("2026-09-01T00:00:00Z"))
    }

    @Test
    fun bottomNavBadgesFollowUnseenSavedJobsAndProfile() {
        // withStartDate's copy gives the signed-in user a start date, which makes her profile
        // shortlistable.
        val app = start(withStartDate())
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        val nav = app.activity.getBottomNavView()
        // A shortlistable profile needs no completion: no profile badge, and nothing saved unseen.
        app.waitUntil { nav.getBadge(R.id.profile_nav_graph)?.isVisible == false }
        assertFalse(nav.getBadge(R.id.job_saved_nav_graph)!!.isVisible)
        // A job saved from a list or a detail counts as unseen until the saved tab is opened.
        get<ProfileRepository>(ProfileRepository::class.java).incrementUnseenSavedJobs()
        app.waitUntil { nav.getBadge(R.id.job_saved_nav_graph)?.isVisible == true }
    }

    @Test
    fun profileBadgeFollowsAProfileThatArrivedBeforeTheActivityResumed() {
        val app = start(withStartDate())
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        // The profile reaches the repository while no badge listener is registered, and before the start data.
        app.launch(beforeStart = {
            shadowOf(Looper.getMainLooper()).idle()
            while (LocalCache.currentProfile == null) Thread.sleep(20)
        })
        // Passing means the badge reflects a profile that was already cached before the activity
        // started, not only later updates.
        app.waitUntil { it.getBottomNavView().getBadge(R.id.profile_nav_graph)?.isVisible == false }
    }

    @Test
    fun lostNetworkShowsTheOfflineNotice() {
        val app = start()
        app.launch()
        app.waitForDestination(R.id.landingFragment)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every network callback registered with the connectivity shadow is told that a network
        // was lost.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        app.waitUntil { ShadowToast.getLatestToast() != null }
        // The toast's view is cast to TextView and must carry the offline message.
        assertEquals(app.activity.getString(R.string.no_network_error_message), (ShadowToast.getLatestToast().view as TextView).text.toString())
    }

    @Test
    fun consentChoiceReachesTrackingFeatureFlagsAndBackend() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        // The user accepts analytics and the feature-flag vendor in the consent notice.
        Didomi.getInstance().setUserStatus(setOf("analytics-2jU84YGe"), setOf("c:unleash-jQfwNJbM"))
        val userId = app.user("alice.martin@mail.example").s("user_id")
        // Only the backend's copy of the consent is polled; the identify message and the flag
        // context are checked once it has arrived.
        app.waitUntil { synchronized(app.backend) { app.backend.consents[userId]?.get("analytics")?.toString() == "true" } }
        assertTrue(tracking.messages.any { it.type == "identify" && it.properties["consent_analytics"] == true })
        val flags = get<ABTestingType>(ABTestingType::class.java, named("abTesting"))
        // The flag client is a private field of ABTesting, read by reflection to inspect the
        // context it holds for the feature-flag service.
        val unleash = ABTesting::class.java.getDeclaredField("unleash").apply { isAccessible = true }.get(flags) as UnleashClientSpec
        assertEquals("true", unleash.getContext().properties["is_consent_accepted"])
    }

    @Test
    fun ssoLogoutReturnsThroughLogOutActivity() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        val token = get<UserAuthenticator>(UserAuthenticator::class.java).getToken()!!
        // The end-session URL is built from the current token.
        val endSession = URLHelper.computeDisconnectUrl(token)
        // Settings starts LogOutActivity with the end-session URL; it opens the page in a Custom Tab.
        val logout = Robolectric.buildActivity(
            LogOutActivity::class.java,
            Intent(app.activity, LogOutActivity::class.java).putExtra("DISCONNECTION_URL_KEY", endSession.toString()),
        ).setup()
        // The first activity LogOutActivity starts must open exactly that URL.
        assertEquals(endSession, shadowOf(logout.get()).nextStartedActivity.data)
        // The browser's part: the sign-in host ends the session and redirects to the logout scheme.
        val page = URL(app.baseUrl + endSession.path + "?" + endSession.encodedQuery).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header that points at the logout scheme can
        // be read.
        page.instanceFollowRedirects = false
        val back = Intent(Intent.ACTION_VIEW, page.getHeaderField("Location").toUri()).addCategory(Intent.CATEGORY_BROWSABLE)
        // The package manager must resolve that redirect to LogOutActivity, so the app's manifest
        // has to register it for that scheme.
        assertEquals(LogOutActivity::class.java.name, app.activity.packageManager.resolveActivity(back, 0)?.activityInfo?.name)
        // The end-session request must have removed the token from the backend.
        assertTrue(synchronized(app.backend) { app.backend.tokens[token] == null })
        // Delivering the redirect as a new intent ends the flow; the activity must then finish
        // with RESULT_OK.
        logout.newIntent(back)
        assertTrue(logout.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(logout.get()).resultCode)
    }
}
