/*
 * Exercises the home feed, job detail, deep links and latest jobs end to end. start launches the
 * app through AppLauncher on a seed data folder, grants or withholds the notification permission,
 * signs in, can start an Outage on the launcher's base URL whose down set names backend calls to
 * fail, and only then opens a link. Because loading and binding are asynchronous, helpers poll
 * with waitUntil for the destination, the feed's adapter list or a bound view holder before
 * acting. Results are checked on screen, by destination, or through repositories taken from Koin;
 * tearDown stops the launcher and any outage.
 */
package com.zenterel.home

import android.Manifest
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.zenterel.core.localizations.Strings
import com.zenterel.uicommon.customview.BottomSheetWebView
import com.zenterel.userjobs.ErrorItem
import com.zenterel.userjobs.LoadingItem
import com.zenterel.userjobs.NoJobsItem
import kotlinx.serialization.json.JsonElement
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.home.job.SwipeCallBack
import com.zenterel.home.job.latest.LatestJobListItem
import com.zenterel.home.job.latest.LatestJobsFragment
import com.zenterel.jobdetails.addetailed.Description
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.userjobs.EndListItem
import com.zenterel.userjobs.FeedSection
import com.zenterel.userjobs.HomeFeedAdapter
import com.zenterel.userjobs.HomeItem
import com.zenterel.userjobs.JobItem
import com.zenterel.userjobs.LockedFeedItem
import com.zenterel.userjobs.ShortListItem
import com.zenterel.userjobs.viewholder.JobAdViewHolder
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import com.zenterel.zenterel.withCriteria
import kotlinx.coroutines.runBlocking
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The home tab's jobs, through the app's start (App, MainActivity, graphs) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeJobsTest {
    /**
     * Held for tearDown; outage stays null unless a test passes down.
     */
    private var launcher: AppLauncher? = null
    private var outage: Outage? = null

    @After
    fun tearDown() {
        launcher?.stop()
        outage?.stop()
    }

    /**
     * A copy of the seed data where Alice's criteria have a start date (and the [criteria] given): without one her
     * criteria count as empty and her feed is locked (SearchCriteria.areEmpty).
     */
    private fun withStartDate(vararg criteria: Pair<String, JsonElement>) = AppLauncher.seedData { u ->
        u.withCriteria("start_at" to JsonPrimitive("2026-09-01T00:00:00Z"), *criteria)
    }

    /** Criteria that no seeded job meets: the backend then suggests every open job she has not saved (11, more than a page of 10). */
    private fun withFallbackFeed() = withStartDate("position_categories" to JsonArray(listOf(JsonPrimitive("pc-11"))))

    /**
     * Order matters: the permission is granted and the sign-in done before launch, and the outage
     * starts before the link opens so the first feed request already meets it. down = emptySet()
     * starts an outage with nothing failing, for tests that add call names later.
     */
    private fun start(
        email: String = ALICE, link: String? = null, grantPush: Boolean = true, data: File = withStartDate(),
        down: Set<String>? = null,
    ): AppLauncher {
        // Stored at once so tearDown still stops it if a later step throws.
        val app = AppLauncher(data).also { launcher = it }
        if (grantPush) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.signIn(email)
        if (down != null) outage = Outage(app.baseUrl).start().also { it.down += down }
        app.launch(link)
        return app
    }

    /**
     * The nav host's primary navigation fragment, that is the destination shown; the !! throws
     * while there is none.
     */
    private val AppLauncher.fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The home screen once its feed shows [loaded]. */
    private fun AppLauncher.home(loaded: (List<HomeItem>) -> Boolean = { it.any { item -> item is JobItem } }): HomeFragment {
        waitForDestination(R.id.homeFragment)
        // Checks the view and casts again on every poll, since the destination may still change;
        // the limit passed is 40_000 rather than the default.
        waitUntil(40_000) { (fragment as? HomeFragment)?.view != null && loaded((fragment as HomeFragment).items()) }
        return fragment as HomeFragment
    }

    private fun HomeFragment.list() = requireView().findViewById<RecyclerView>(R.id.fg_home_job_rv)
    /**
     * The adapter's current list, empty while no HomeFeedAdapter is set.
     */
    private fun HomeFragment.items(): List<HomeItem> = (list().adapter as? HomeFeedAdapter)?.currentList.orEmpty()

    private fun AppLauncher.jobCard(home: HomeFragment, skip: Int = 0): JobAdViewHolder {
        var holder: JobAdViewHolder? = null
        waitUntil {
            val list = home.list()
            // Only bound view holders are found, so an off-screen card is null until scrolled to.
            // For rows recruiters header, two shortlists, Suggested header, jobs, the first
            // JobItem is index 4 and the scroll goes to 4 + skip; the run block returns false so
            // the wait polls again.
            holder = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? JobAdViewHolder }.getOrNull(skip)
            // The shortlist cards above may push the job cards below the screen: scroll to the first one.
            holder != null || run { list.scrollToPosition(home.items().indexOfFirst { it is JobItem } + skip); false }
        }
        return holder!!
    }

    /** The first shown row of the list held by [H], once there is one. */
    private inline fun <reified H : RecyclerView.ViewHolder> AppLauncher.row(crossinline list: () -> RecyclerView?): H {
        var holder: H? = null
        waitUntil {
            val rv = list()
            holder = (0 until (rv?.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { rv?.findViewHolderForAdapterPosition(it) as? H }
            holder != null
        }
        return holder!!
    }

    /** Clicks the view [id] in the first shown row of the list that has one. */
    private fun AppLauncher.click(id: Int, list: () -> RecyclerView?) {
        var view: View? = null
        waitUntil {
            val rv = list()
            // The first bound row that contains id wins; rows without such a view are skipped.
            view = (0 until (rv?.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { rv?.findViewHolderForAdapterPosition(it)?.itemView?.findViewById(id) }
            view != null
        }
        view!!.performClick()
    }

    /**
     * Looks the fragment up among the nav host's children rather than as the primary one; null
     * until it and its view exist.
     */
    private fun AppLauncher.latestJobs(): RecyclerView? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<LatestJobsFragment>().firstOrNull()?.view?.findViewById(R.id.rv)

    /**
     * Blocking read of the saved job ids through the Koin HomeRepository; a non-Success result
     * fails the cast.
     */
    private fun savedIds() = runBlocking {
        (get<HomeRepository>(HomeRepository::class.java).getSavedJobListAd() as Result.Success).data.jobList.map { it.id }
    }

    private fun HomeFragment.pullToRefresh() {
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.fg_home_swipe_refresh_layout)
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection and calling onRefresh starts the screen's refresh without a gesture, and
        // breaks if the library renames the field.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun swipingRightSavesOnceWithSnackbarAndBadgeThenLeftDismisses() {
        val app = start()
        val home = app.home()
        // A SwipeCallBack over the feed's adapter; calling onSwiped with a direction skips the
        // touch gesture.
        val swipe = SwipeCallBack(home.list().adapter as HomeFeedAdapter, app.activity) {}

        val saved = app.jobCard(home)
        val savedId = saved.jobAdId
        swipe.onSwiped(saved, ItemTouchHelper.RIGHT)
        // The save reaches the backend asynchronously, so this polls the saved list.
        app.waitUntil { savedId in savedIds() }
        assertTrue(home.items().none { it is JobItem && it.id == savedId })
        // A first swipe-save marks a new unseen saved job, and afterwards the save snackbar is no
        // longer due.
        assertTrue(get<ProfileRepository>(ProfileRepository::class.java).hasNewJobSavedAndUnseen)
        assertFalse(SharedPrefsHome.shouldDisplaySwipeSaveSnackBar())

        // The next card, the saved one having left the feed.
        val dismissed = app.jobCard(home)
        val dismissedId = dismissed.jobAdId
        swipe.onSwiped(dismissed, ItemTouchHelper.LEFT)
        app.waitUntil { home.items().none { it is JobItem && it.id == dismissedId } }
        // A left swipe removes the card without saving it.
        assertFalse(dismissedId in savedIds())
    }

    @Test
    fun aJobSavedInItsDetailLeavesTheFeed() {
        val app = start()
        val home = app.home()
        val card = app.jobCard(home)
        val id = card.jobAdId
        card.itemView.performClick()
        app.waitForDestination(R.id.detailedAdItemFragment)
        // A tap saves once the description has arrived (the list shows it), not before.
        app.waitUntil { (app.fragment.view?.findViewById<RecyclerView>(R.id.rv)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is Description } }
        // Looked up anew on each call, since the view may not exist yet or may be replaced.
        val save = { app.fragment.view?.findViewById<View>(R.id.dialog_detailed_ad_item_fg_bt_save) }
        save()!!.performClick()
        // Saved once the button offers to unsave: the close result is set then, not when the backend has stored it.
        app.waitUntil { save()?.contentDescription == Strings.accessibility_unsave_job_button(it) }
        // Back on home, the job saved in its detail must have left the feed.
        app.activity.onBackPressedDispatcher.onBackPressed()
        val back = app.home()
        app.waitUntil { back.items().none { it is JobItem && it.id == id } }
    }

    @Test
    fun aJobLinkByIdOpensTheDetail() {
        // An openJobId link goes straight to the detail of that seeded job.
        val app = start(link = "zenterel://home?openJobId=$JOB")
        app.waitForDestination(R.id.detailedAdItemFragment)
    }

    @Test
    fun aJobLinkByOfferUrlIsParsedAndOpensTheDetail() {
        // The offer URL, encoded as a query value, contains the seeded job id; the app has it
        // parsed before opening the detail.
        val url = Uri.encode("https://nordlicht.example/careers/$JOB-data-analyst-intern")
        val app = start(link = "zenterel://home?jobUrl=$url")
        app.waitForDestination(R.id.detailedAdItemFragment)
    }

    @Test
    fun anUnknownJobLinkOpensInTheBrowser() {
        val url = "https://nowhere.example/offers/unknown-offer"
        val app = start(link = "zenterel://home?jobUrl=${Uri.encode(url)}")
        // An unparsed URL leaves the app as a started activity whose data is that URL;
        // peekNextStartedActivity reads it without consuming it.
        app.waitUntil { shadowOf(it).peekNextStartedActivity()?.data?.toString() == url }
    }

    @Test
    fun aShortlistLinkOpensTheDetail() {
        val app = start(link = "zenterel://home?openShortlistId=sl-1")
        app.waitForDestination(R.id.detailedAdItemFragment)
    }

    @Test
    fun theSearchHeaderOpensTheSearch() {
        val app = start()
        val home = app.home()
        home.requireView().findViewById<View>(R.id.fg_search_et_header).performClick()
        app.waitForDestination(R.id.searchFragment)
    }

    @Test
    fun theSearchHeaderOpensTheAlgoliaSearchWhenItsToggleIsOn() {
        val data = withStartDate()
        // Turns the algolia_search toggle on in this copy of the seed data; replace needs the
        // exact text, otherwise nothing changes and the toggle stays off.
        File(data, "toggles.json").apply { writeText(readText().replace("{\"name\": \"algolia_search\", \"enabled\": false}", "{\"name\": \"algolia_search\", \"enabled\": true}")) }
        val app = start(data = data)
        val home = app.home()
        home.requireView().findViewById<View>(R.id.fg_search_et_header).performClick()
        app.waitForDestination(R.id.algoliaSearchFragment)
    }

    @Test
    fun theSchoolLogoOpensThePartnershipDialog() {
        val app = start()
        app.home()
        // Gives the repository a 4 by 4 bitmap as school logo before the menu item is clicked.
        get<ProfileRepository>(ProfileRepository::class.java).ccLogo =
            BitmapDrawable(app.activity.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(app.activity).clickMenuItem(R.id.action_cc_school)
        // The dialog is found by its tag in the activity's fragment manager.
        app.waitUntil { it.supportFragmentManager.findFragmentByTag("BottomSheetPartnershipDialogFragment") != null }
    }

    @Test
    fun theSavedShortcutOpensTheSavedTabFromTheFeed() {
        val app = start()
        app.home()
        shadowOf(app.activity).clickMenuItem(R.id.action_navigate_saved)
        app.waitForDestination(R.id.savedAppliedTabsFragment)
        // The saved tab receives "feed" as its referrer argument.
        assertEquals("feed", app.navController.currentBackStackEntry!!.arguments!!.getString("referrer"))
    }

    @Test
    fun withoutThePermissionTheFeedAsksForPushNotifications() {
        val app = start(grantPush = false)
        // With the permission withheld, start leads to the notification request before any feed.
        app.waitForDestination(R.id.acceptNotificationsFragment)
    }

    @Test
    fun becomingShortlistableShowsThePromptAndItsAnswerOpensTheExperienceForm() {
        val app = start(link = "zenterel://home?became_shortlistable=true")
        app.waitForDestination(R.id.shortlistableDialogFragment)
        // Pops the prompt, then delivers the answer true it would have sent, on home's parent
        // fragment manager.
        app.navController.popBackStack()
        val home = app.home()
        home.parentFragmentManager.setFragmentResult("SHORTLISTABLE_CLICK_KEY", bundleOf("SHORTLISTABLE_CLICK_RESULT" to true))
        app.waitForDestination(R.id.experienceFormFragment)
    }

    @Test
    fun theShortlistMoreInfoCallToActionOpensItsScreen() {
        val app = start()
        // Calls the call to action's handler directly rather than clicking it.
        app.home().redirectToMoreInfo()
        app.waitForDestination(R.id.OnBoardingShortListMoreInfoFragment)
    }

    @Test
    fun theJobAlertLinkShowsTheLatestJobs() {
        // Criteria that every job meets, so the alert holds more jobs than the screen shows.
        val none = JsonArray(emptyList())
        val app = start(link = "zenterel://job_alert", data = withStartDate("position_categories" to none, "locations" to none, "contract_types" to none))
        app.waitForDestination(R.id.latestJobsFragment)
        // Waits until the latest jobs list has at least one row.
        app.waitUntil {
            val sheet = (it.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
                .childFragmentManager.fragments.filterIsInstance<LatestJobsFragment>().firstOrNull()
            val list = sheet?.view?.findViewById<RecyclerView>(R.id.rv)
            ((list?.adapter as? ListAdapter<*, *>)?.currentList?.size ?: 0) > 0
        }
        // Scrolled to the end and back, each shown row holds the job of its own place.
        val list = app.latestJobs()!!
        // Only LatestJob items are kept, and the check pairs each adapter position with jobs at
        // that index, so it relies on the jobs filling positions from 0 onward.
        val jobs = (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<LatestJobListItem.LatestJob>()
        // Scrolling to the last row and back makes rows be recycled and rebound, so a row bound
        // with another position's job would show a wrong title.
        list.scrollToPosition(jobs.size - 1)
        app.waitUntil { list.findViewHolderForAdapterPosition(jobs.size - 1) != null }
        list.scrollToPosition(0)
        app.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val shown = (0 until jobs.size).mapNotNull { index ->
            list.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<TextView>(R.id.view_card_job_title)?.text?.toString()?.let { index to it }
        }
        assertEquals(shown.map { jobs[it.first].jobItem.title }, shown.map { it.second })
    }

    @Test
    fun theFeedShowsShortlistsThenSuggestedJobsLoadsTheNextPageOnScrollAndRefreshRecoversFromAnError() {
        // The fallback feed has 11 jobs, more than a page of 10, and an outage starts with nothing
        // down yet.
        val app = start(data = withFallbackFeed(), down = emptySet())
        // Waits for a first page that ends with the loader, meaning more pages remain.
        val home = app.home { it.lastOrNull() == LoadingItem }
        val first = home.items()
        // FromRecruiters(2) counts the two shortlist rows asserted next.
        assertEquals(listOf(FeedSection.FromRecruiters(2), FeedSection.Suggested(hasShortlists = true)), first.filterIsInstance<FeedSection>())
        assertEquals(2, first.count { it is ShortListItem })
        assertEquals(10, first.count { it is JobItem })

        home.list().scrollToPosition(first.size - 1)
        // Reaching the end loads the second page: 10 + 1 = 11 jobs, then the end row in place of
        // the loader.
        app.waitUntil { home.items().lastOrNull() == EndListItem }
        assertEquals(11, home.items().count { it is JobItem })

        val error = home.requireView().findViewById<View>(R.id.fg_home_job_tv_error_msg)
        // With GetAdFeed failing, a refresh shows the error message while the 11 jobs already
        // shown stay.
        outage!!.down += "GetAdFeed"
        home.pullToRefresh()
        app.waitUntil { error.isVisible && home.items().count { it is JobItem } == 11 }
        outage!!.down.clear()
        home.pullToRefresh()
        // Once the call works again, a refresh starts over from the first page: 10 jobs, the
        // loader, and no error.
        app.waitUntil { !error.isVisible && home.items().count { it is JobItem } == 10 && home.items().lastOrNull() == LoadingItem }
    }

    @Test
    fun aFeedThatFailsToLoadShowsTheErrorCardWhoseRetryShowsTheNoJobsCard() {
        // Alice has dismissed every job: nothing is left to suggest.
        val ids = Json.parseToJsonElement(File("stubs/backend/data/jobs.json").readText()).jsonArray.map { it.jsonObject["id"]!! }
        // Maps every job id read from the seed jobs file to a dismissed status entry; below these
        // replace the user's "jobs", and a start date keeps the feed from being locked.
        val dismissed = JsonObject(ids.associate { (it as JsonPrimitive).content to JsonObject(mapOf("status" to JsonPrimitive("STATUS_DISMISSED"), "time" to JsonPrimitive("2026-01-01T00:00:00Z"))) })
        val data = AppLauncher.seedData { u ->
            JsonObject(u + ("jobs" to dismissed)).withCriteria("start_at" to JsonPrimitive("2026-09-01T00:00:00Z"))
        }
        val app = start(data = data, down = setOf("GetAdFeed"))
        // GetAdFeed fails from the first load, so the feed holds nothing but ErrorItem.
        val home = app.home { it == listOf(ErrorItem) }
        outage!!.down.clear()
        app.click(R.id.fg_home_job_error_retry_bt) { home.list() }
        // The retry now succeeds, but every job is dismissed, so NoJobsItem shows.
        app.waitUntil { NoJobsItem in home.items() }
    }

    @Test
    fun withoutStartDateTheFeedIsLockedAndItsCardLeadsToTheCriteria() {
        // The unmodified seed folder has no start date, so the feed is only the locked card.
        val app = start(data = File("stubs/backend/data"))
        val home = app.home { it == listOf(LockedFeedItem) }
        app.click(R.id.main_cta) { home.list() }
        app.waitForDestination(R.id.contractCriteriaFragment)
    }

    @Test
    fun aShortlistAnswerLinkThatFailsOpensTheAnswerPageInTheWebSheet() {
        val url = "https://www.careers.example/en/shortlists/answer?token=sl-unknown&status=OFFER_ACCEPTED"
        // The answer link names a token the backend does not know; the wait ends on a shown bottom
        // sheet whose first child is a BottomSheetWebView loading that same URL.
        start(link = "zenterel://home?shortlistAnswerUrl=${Uri.encode(url)}").waitUntil {
            (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true &&
                ShadowDialog.getLatestDialog().findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let { sheet -> (sheet as ViewGroup).getChildAt(0) as? BottomSheetWebView }?.url == url
        }
    }

    @Test
    fun theUpdateArgumentShowsTheUpdateDialog() {
        val app = start(link = "zenterel://home?updateAvailable=true")
        app.home()
        // The update prompt is an AlertDialog whose positive button reads button_update_now_title.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.activity.getString(R.string.button_update_now_title), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun aLatestJobCanBeSavedThenUnsavedAndOpensItsDetail() {
        val app = start(link = "zenterel://job_alert")
        // Saved ids before the click, so the newly saved one is found by difference.
        val before = savedIds()
        app.click(R.id.view_card_job_save_layout) { app.latestJobs() }
        var id: String? = null
        app.waitUntil { id = (savedIds() - before.toSet()).firstOrNull(); id != null }
        // The same first row's save control, clicked again, unsaves it.
        app.click(R.id.view_card_job_save_layout) { app.latestJobs() }
        app.waitUntil { id !in savedIds() }
        // The first bound row of the latest jobs list, clicked, opens its detail.
        app.row<RecyclerView.ViewHolder> { app.latestJobs() }.itemView.performClick()
        app.waitForDestination(R.id.detailedAdItemFragment)
    }

    @Test
    fun latestJobsThatFailToLoadShowARetryWhichThenShowsTheExpiredCardLeadingToSearch() {
        val app = start(link = "zenterel://job_alert", data = withFallbackFeed(), down = setOf("ListJobAlertPosts"))
        // The retry is clicked while ListJobAlertPosts still fails; the outage is cleared only
        // afterwards.
        app.click(R.id.fg_home_job_error_retry_bt) { app.latestJobs() }
        outage!!.down.clear()
        // The expired card's search button leads to the search screen.
        app.click(R.id.redirect_to_search_button) { app.latestJobs() }
        app.waitForDestination(R.id.searchFragment)
    }

    companion object {
        const val ALICE = "alice.martin@mail.example"
        /**
         * A seeded job id, used by the job link tests.
         */
        const val JOB = "0b6e2f1a-1c3d-4e5f-8a9b-000000000001"
    }
}
