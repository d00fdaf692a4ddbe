/*
 * Robolectric tests of the saved and applied tabs. Each test starts the whole app through
 * AppLauncher on the backend replacement, signs in the first seeded user and opens the saved link.
 * openSavedTab lets a test change state before launch or take chosen backend calls down through
 * Outage, then waits for the tabs destination. tabs and page dig the current tab fragment out of
 * the nav host and the pager's child fragments. The launcher and the outage are kept in fields so
 * tearDown can stop both after every test, including a failed one.
 */
package com.zenterel.userjobs

import android.Manifest
import android.view.View
import androidx.core.view.isVisible
import com.zenterel.home.Outage
import com.zenterel.uicommon.customview.EmptyScreenView
import java.io.File
import kotlinx.serialization.json.JsonObject
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenterel.core.entities.job.AppliedItem
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.userjobs.applied.AppliedJobAdapter
import com.zenterel.userjobs.applied.AppliedJobFragment
import com.zenterel.userjobs.saved.SavedAppliedTabsFragment
import com.zenterel.userjobs.saved.SavedJobsFragment
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The saved and applied jobs tabs, opened by their link, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SavedAppliedJobsTest {
    /**
     * Set as a side effect of openSavedTab; it stays null when a test never opened the tab, which
     * the safe calls in tearDown allow.
     */
    private var launcher: AppLauncher? = null
    private var outage: Outage? = null

    @After
    fun tearDown() {
        launcher?.stop()
        outage?.stop()
    }

    /**
     * Looked up from Koin on each access, because App starts Koin anew in every test.
     */
    private val home get() = get<HomeRepository>(HomeRepository::class.java)

    /** Alice (one saved job in the seed data) on the saved tab. */
    private fun openSavedTab(data: File = File("stubs/backend/data"), down: Set<String>? = null, before: () -> Unit = {}): AppLauncher {
        // The order matters. Sign-in needs the backend that AppLauncher starts. before runs with
        // the account stored but before the activity exists. The outage wraps the base URL only
        // after that, so calls made in before still reach a working backend.
        val app = AppLauncher(data).also { launcher = it }
        // The same grant as AppLauncher.allowNotifications, done directly on the application
        // shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.signIn("alice.martin@mail.example")
        before()
        // Only the calls named in down fail. The set is mutable, so a test can clear it later to
        // let a retry through, as the error-row test does.
        if (down != null) outage = Outage(app.baseUrl).start().also { it.down += down }
        app.launch("zenterel://saved")
        app.waitForDestination(R.id.savedAppliedTabsFragment)
        return app
    }

    /**
     * The saved tabs fragment is the nav host's primary navigation fragment; the cast throws if
     * another destination is showing.
     */
    private fun AppLauncher.tabs() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as SavedAppliedTabsFragment

    private inline fun <reified F : Fragment> AppLauncher.page(): F {
        // Waits until the pager has created this page and its view, since requireView on a page
        // without a view would throw.
        waitUntil { tabs().childFragmentManager.fragments.any { it is F && it.view != null } }
        return tabs().childFragmentManager.fragments.filterIsInstance<F>().first()
    }

    /**
     * Reads the feed adapter's current list, so the checks see what was last submitted to the
     * screen rather than what the repository holds.
     */
    private fun SavedJobsFragment.items(): List<HomeItem> =
        (requireView().findViewById<RecyclerView>(R.id.fg_saved_jobs_rv).adapter as HomeFeedAdapter).currentList

    @Test
    fun theSavedTabListsSavedJobsAndUnsavingOneRemovesIt() {
        val app = openSavedTab()
        val saved = app.page<SavedJobsFragment>()
        app.waitUntil { saved.items().any { it is JobItem && it.id == SAVED_JOB } }

        // Unsaving reaches the backend asynchronously. The first wait polls the repository until
        // the job is gone there; the second waits until the list no longer shows it.
        saved.onJobUnSavedFromCard(SAVED_JOB)
        app.waitUntil {
            // If the repository answers with anything but Success, the cast throws and the test
            // fails at once.
            val ids = runBlocking { (home.getSavedJobListAd() as Result.Success).data.jobList.map { job -> job.id } }
            SAVED_JOB !in ids
        }
        app.waitUntil { saved.items().none { it is JobItem && it.id == SAVED_JOB } }
    }

    @Test
    fun aSavedJobOpensItsDetail() {
        val app = openSavedTab()
        val saved = app.page<SavedJobsFragment>()
        app.waitUntil { saved.items().any { it is JobItem && it.id == SAVED_JOB } }
        saved.onItemClicked(SAVED_JOB)
        app.waitForDestination(R.id.detailedAdItemFragment)
    }

    @Test
    fun theAppliedTabListsAnAcceptedShortlist() {
        // Accepting the shortlist runs in before, after sign-in and before launch, so the applied
        // list is first fetched with sl-1 already accepted.
        val app = openSavedTab { runBlocking { home.acceptShortlist("sl-1") } }
        // Page index 1 of the pager is the applied tab.
        app.tabs().requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = 1
        val applied = app.page<AppliedJobFragment>()
        val list = applied.requireView().findViewById<RecyclerView>(R.id.rv)
        app.waitUntil {
            (list.adapter as AppliedJobAdapter).currentList.any { it is AppliedItem.PostItem.ShortListItem && it.shortList.id == "sl-1" }
        }
        // sl-1 is not a private offer, so Alice's school shows no exclusivity badge on it.
        val index = (list.adapter as AppliedJobAdapter).currentList.indexOfFirst { it is AppliedItem.PostItem.ShortListItem }
        // A row's view holder exists only once the RecyclerView has laid it out, so the test waits
        // for it before reading the badge's visibility.
        app.waitUntil { list.findViewHolderForAdapterPosition(index) != null }
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.exclusivity).visibility)
    }

    @Test
    fun theAppliedTabShowsAnErrorRowWhoseRetryShowsTheEmptyRow() {
        // ListAppliedPosts is down from the start, so the applied tab's first load fails and the
        // adapter's list is exactly the single Error row.
        val app = openSavedTab(down = setOf("ListAppliedPosts"))
        app.tabs().requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = 1
        val applied = app.page<AppliedJobFragment>()
        val list = applied.requireView().findViewById<RecyclerView>(R.id.rv)
        app.waitUntil { (list.adapter as AppliedJobAdapter).currentList == listOf(AppliedItem.Error) && list.findViewHolderForAdapterPosition(0) != null }
        // Clearing the set before the click lets the retry reach the backend. With nothing
        // accepted for this user, the retry yields the single Empty row.
        outage!!.down.clear()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main_cta).performClick()
        app.waitUntil { (list.adapter as AppliedJobAdapter).currentList == listOf(AppliedItem.Empty) }
    }

    @Test
    fun anEmptySavedTabWithoutCriteriaLeadsToTheCriteria() {
        // A copy of the seed data where Alice (no start date, so no criteria) has saved nothing.
        val app = openSavedTab(data = AppLauncher.seedData { JsonObject(it - "jobs") })
        // The CTA belongs to the empty screen; the test waits for it to become visible before
        // clicking it.
        val cta = app.page<SavedJobsFragment>().requireView().findViewById<EmptyScreenView>(R.id.empty_view).mainCta
        app.waitUntil { cta.isVisible }
        cta.performClick()
        app.waitForDestination(R.id.contractCriteriaFragment)
    }

    companion object {
        /**
         * Id of the job that the seed data lists as saved by the signed-in user.
         */
        const val SAVED_JOB = "0b6e2f1a-1c3d-4e5f-8a9b-000000000005"
    }
}
