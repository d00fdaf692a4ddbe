package com.zenterel.home

import android.Manifest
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
import com.zenterel.home.job.latest.LatestJobsFragment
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
import kotlinx.coroutines.runBlocking
import java.io.File
import java.nio.file.Files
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
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    /**
     * A copy of the seed data where Alice's criteria have a start date: without one her criteria count as empty
     * and her feed is locked (SearchCriteria.areEmpty).
     */
    private fun withStartDate(): File {
        val dir = Files.createTempDirectory("backend-data").toFile()
        File("stubs/backend/data").copyRecursively(dir)
        val users = File(dir, "users.json")
        val list = Json.parseToJsonElement(users.readText()).jsonArray.map { it.jsonObject }
        val alice = list.first().let { u ->
            JsonObject(u + ("search_criteria" to JsonObject(u["search_criteria"]!!.jsonObject + ("start_at" to JsonPrimitive("2026-09-01")))))
        }
        users.writeText(JsonArray(listOf(alice) + list.drop(1)).toString())
        return dir
    }

    private fun start(
        email: String = ALICE, link: String? = null, grantPush: Boolean = true, data: File = withStartDate()
    ): AppLauncher {
        val app = AppLauncher(data).also { launcher = it }
        if (grantPush) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.signIn(email)
        app.launch(link)
        return app
    }

    private val AppLauncher.fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The home screen once its feed shows [loaded]. */
    private fun AppLauncher.home(loaded: (List<HomeItem>) -> Boolean = { it.any { item -> item is JobItem } }): HomeFragment {
        waitForDestination(R.id.homeFragment)
        waitUntil(40_000) { (fragment as? HomeFragment)?.view != null && loaded((fragment as HomeFragment).items()) }
        return fragment as HomeFragment
    }

    private fun HomeFragment.list() = requireView().findViewById<RecyclerView>(R.id.fg_home_job_rv)
    private fun HomeFragment.items(): List<HomeItem> = (list().adapter as? HomeFeedAdapter)?.currentList.orEmpty()

    private fun AppLauncher.jobCard(home: HomeFragment, skip: Int = 0): JobAdViewHolder {
        var holder: JobAdViewHolder? = null
        waitUntil {
            val list = home.list()
            holder = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? JobAdViewHolder }.getOrNull(skip)
            holder != null
        }
        return holder!!
    }

    private fun savedIds() = runBlocking {
        (get<HomeRepository>(HomeRepository::class.java).getSavedJobListAd() as Result.Success).data.jobList.map { it.id }
    }

    private fun HomeFragment.pullToRefresh() {
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.fg_home_swipe_refresh_layout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun swipingRightSavesOnceWithSnackbarAndBadgeThenLeftDismisses() {
        val app = start()
        val home = app.home()
        val swipe = SwipeCallBack(home.list().adapter as HomeFeedAdapter, app.activity) {}

        val saved = app.jobCard(home)
        val savedId = saved.jobAdId
        swipe.onSwiped(saved, ItemTouchHelper.RIGHT)
        app.waitUntil { savedId in savedIds() }
        assertTrue(home.items().none { it is JobItem && it.id == savedId })
        assertTrue(get<ProfileRepository>(ProfileRepository::class.java).hasNewJobSavedAndUnseen)
        assertFalse(SharedPrefsHome.shouldDisplaySwipeSaveSnackBar())

        val dismissed = app.jobCard(home)
        val dismissedId = dismissed.jobAdId
        swipe.onSwiped(dismissed, ItemTouchHelper.LEFT)
        app.waitUntil { home.items().none { it is JobItem && it.id == dismissedId } }
        assertFalse(dismissedId in savedIds())
    }

    @Test
    fun aJobLinkByIdOpensTheDetail() {
        val app = start(link = "zenterel://home?openJobId=$JOB")
        app.waitForDestination(R.id.detailedAdItemFragment)
    }

    @Test
    fun aJobLinkByOfferUrlIsParsedAndOpensTheDetail() {
        val url = Uri.encode("https://nordlicht.example/careers/$JOB-data-analyst-intern")
        val app = start(link = "zenterel://home?jobUrl=$url")
        app.waitForDestination(R.id.detailedAdItemFragment)
    }

    @Test
    fun anUnknownJobLinkOpensInTheBrowser() {
        val url = "https://nowhere.example/offers/unknown-offer"
        val app = start(link = "zenterel://home?jobUrl=${Uri.encode(url)}")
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
        get<ProfileRepository>(ProfileRepository::class.java).ccLogo =
            BitmapDrawable(app.activity.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(app.activity).clickMenuItem(R.id.action_cc_school)
        app.waitUntil { it.supportFragmentManager.findFragmentByTag("BottomSheetPartnershipDialogFragment") != null }
    }

    @Test
    fun theSavedShortcutOpensTheSavedTabFromTheFeed() {
        val app = start()
        app.home()
        shadowOf(app.activity).clickMenuItem(R.id.action_navigate_saved)
        app.waitForDestination(R.id.savedAppliedTabsFragment)
        assertEquals("feed", app.navController.currentBackStackEntry!!.arguments!!.getString("referrer"))
    }

    @Test
    fun withoutThePermissionTheFeedAsksForPushNotifications() {
        val app = start(grantPush = false)
        app.waitForDestination(R.id.acceptNotificationsFragment)
    }

    @Test
    fun becomingShortlistableShowsThePromptAndItsAnswerOpensTheExperienceForm() {
        val app = start(link = "zenterel://home?became_shortlistable=true")
        app.waitForDestination(R.id.shortlistableDialogFragment)
        app.navController.popBackStack()
        val home = app.home()
        home.parentFragmentManager.setFragmentResult("SHORTLISTABLE_CLICK_KEY", bundleOf("SHORTLISTABLE_CLICK_RESULT" to true))
        app.waitForDestination(R.id.experienceFormFragment)
    }

    @Test
    fun theShortlistMoreInfoCallToActionOpensItsScreen() {
        val app = start()
        app.home().redirectToMoreInfo()
        app.waitForDestination(R.id.OnBoardingShortListMoreInfoFragment)
    }

    @Test
    fun theJobAlertLinkShowsTheLatestJobs() {
        val app = start(link = "zenterel://job_alert")
        app.waitForDestination(R.id.latestJobsFragment)
        app.waitUntil {
            val sheet = (it.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
                .childFragmentManager.fragments.filterIsInstance<LatestJobsFragment>().firstOrNull()
            val list = sheet?.view?.findViewById<RecyclerView>(R.id.rv)
            ((list?.adapter as? ListAdapter<*, *>)?.currentList?.size ?: 0) > 0
        }
    }

    companion object {
        const val ALICE = "alice.martin@mail.example"
        const val JOB = "0b6e2f1a-1c3d-4e5f-8a9b-000000000001"
    }
}
