/*
 * Robolectric tests of cold-start outcomes: landing when logged out, the home tab with a stored
 * account, the maintenance screen when a feature toggle says so, update dialogs driven by the
 * remote config, and links to a tab. Each test builds an AppLauncher, sometimes over a copied seed
 * folder changed by dataWithVersion, and tearDown stops it after every test.
 */
package com.zenterel.zenterel

import android.view.View
import android.widget.TextView
import com.zenterel.abtesting.ABTestingType
import io.didomi.sdk.Didomi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The app's start (App's Koin modules, MainActivity, MainViewModel) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppStartTest {
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    private fun start(dataDir: File = File("stubs/backend/data")) = AppLauncher(dataDir).also { launcher = it }

    @Test
    fun coldStartLoggedOutLandsOnLanding() {
        val app = start()
        app.launch()
        app.waitForDestination(R.id.landingFragment)
        // The bottom bar must be hidden on landing; its visibility is polled rather than read
        // once.
        app.waitUntil { it.getBottomNavView().visibility == View.GONE }
    }

    @Test
    fun coldStartWithStoredAccountLandsOnHomeTab() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        // With a stored account, the selected bottom item must be the home graph and the bar must
        // be shown.
        assertEquals(R.id.home_nav_graph, app.activity.getBottomNavView().selectedItemId)
        assertEquals(View.VISIBLE, app.activity.getBottomNavView().visibility)
    }

    @Test
    fun maintenanceSwitchedOnShowsMaintenanceScreenOnTheNextToggleFetch() {
        val app = start()
        app.launch()
        app.waitForDestination(R.id.landingFragment)
        // Setting the toggle on the backend changes nothing on screen until the app fetches
        // toggles again, which the consent change below triggers.
        app.backend.setToggle("platform_is_in_maintenance", true)
        // The user answers the consent notice: the new consent goes into the feature-flag context, which
        // fetches the toggles again.
        Didomi.getInstance().setUserStatus(setOf("analytics-2jU84YGe"), setOf("c:unleash-jQfwNJbM"))
        app.waitForDestination(R.id.maintenanceFragment)
    }

    @Test
    fun maintenanceFlagAlreadyFetchedAtColdStartShowsMaintenanceScreen() {
        val app = start()
        app.backend.setToggle("platform_is_in_maintenance", true)
        // The flag client has the flag before the view model listens: it reports no change afterwards.
        val flags = get<ABTestingType>(ABTestingType::class.java, named("abTesting")).apply { start() }
        while (!flags.isEnabled("platform_is_in_maintenance")) Thread.sleep(20)
        app.launch()
        app.waitForDestination(R.id.maintenanceFragment)
    }

    /** A copy of the seed data whose Config answers [version] ("minimum_version" or "latest_version") as 9.0.0. */
    private fun dataWithVersion(version: String): File {
        val dir = AppLauncher.seedData()
        val config = File(dir, "config.json")
        // For minimum_version, the regex turns "minimum_version": "<anything>" into
        // "minimum_version": "9.0.0". It matches only a single space after the colon, so
        // config.json must be written that way.
        config.writeText(config.readText().replace(Regex("\"$version\": \"[^\"]*\""), "\"$version\": \"9.0.0\""))
        return dir
    }

    private fun AppLauncher.waitForDialog(message: Int) {
        val text = RuntimeEnvironment.getApplication().getString(message)
        waitUntil {
            // Only the latest dialog counts, and only while it is showing; its text is read from
            // the platform's android.R.id.message view.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text
        }
    }

    @Test
    fun configRequiringAnUpdateShowsTheBlockingDialog() {
        val app = start(dataWithVersion("minimum_version"))
        app.launch()
        app.waitForDialog(R.string.update_required_message)
        // The blocking dialog shows while the app still settles on the landing screen.
        app.waitForDestination(R.id.landingFragment)
    }

    @Test
    fun configOfferingAnUpdateShowsTheOptionalDialog() {
        val app = start(dataWithVersion("latest_version"))
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch()
        app.waitForDialog(R.string.update_available_message)
        app.waitForDestination(R.id.homeFragment)
    }

    @Test
    fun appSchemeLinkLandsOnItsTabAndTheJobsTabStillOpens() {
        val app = start()
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch("zenterel://events")
        app.waitForDestination(R.id.eventListFragment)
        // After the link is handled, the activity's intent no longer carries it.
        assertTrue(app.activity.intent.data == null)
        // Picking the home tab afterwards must still reach the home destination.
        app.activity.getBottomNavView().selectedItemId = R.id.home_nav_graph
        app.waitForDestination(R.id.homeFragment)
    }
}
