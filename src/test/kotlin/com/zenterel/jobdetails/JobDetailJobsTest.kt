/*
 * Drives the whole app through AppLauncher, from a web or app-scheme link to the job detail
 * screen. It then acts on the detail as a user would and checks each result both on screen and
 * through the app's own repositories. The helpers build on each other: start signs in, sets the
 * walkthrough flag and waits for the detail destination; screen finds a fragment of a type in the
 * nav host; detail waits until the list's content meets a predicate; row scrolls an item into a
 * bound view; click waits for a ready view. Every step polls with waitUntil instead of assuming
 * how long the app takes.
 */
package com.zenterel.jobdetails

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.jobdetails.addetailed.CompanyDetails
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment
import com.zenterel.jobdetails.addetailed.ExpiredJob
import com.zenterel.jobdetails.addetailed.JobApplied
import com.zenterel.jobdetails.addetailed.JobDetailItem
import com.zenterel.jobdetails.addetailed.TwoClickApply
import com.zenterel.jobdetails.addetailed.twoca.resume.JobApplicationResumeUploadBottomsheet
import com.zenterel.jobdetails.addetailed.walkthrough.DetailedAdItemWalkthroughtActivity
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The detail's jobs from the app's start (App, MainActivity, graphs) against the backend replacement: a job link
 * opens the detail, where the student saves, shares, follows, answers a shortlist and applies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class JobDetailJobsTest {
    /**
     * Kept so tearDown can stop whichever launcher the test started. It stays null if a test fails
     * before starting one, which the safe call below allows for.
     */
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    /**
     * Tests that edit the backend data pass a directory from AppLauncher.seedData instead of the
     * shared default.
     */
    private fun start(link: String, data: File = File("stubs/backend/data"), seenWalkthrough: Boolean = true): AppLauncher {
        val app = AppLauncher(data).also { launcher = it }
        app.allowNotifications()
        app.signIn(ALICE)
        // Set after sign-in and before launch, so the detail reads the wanted walkthrough state
        // when it opens.
        get<ProfileRepository>(ProfileRepository::class.java).hasSeenJobDetailedWalkthrough = seenWalkthrough
        app.launch(link)
        // Every link passed to start must land on the detail, so start returns only once that
        // destination is current.
        app.waitForDestination(R.id.detailedAdItemFragment)
        return app
    }

    /**
     * Builds job ids from a two-digit index: job(3) gives an id ending in 000000000003.
     */
    private fun job(n: Int) = "0b6e2f1a-1c3d-4e5f-8a9b-0000000000%02d".format(n)

    private fun link(n: Int) = "zenterel://home?openJobId=${job(n)}"

    /**
     * The nav host's child fragments, in the fragment manager's order. screen takes the last
     * matching one.
     */
    private val AppLauncher.fragments: List<Fragment>
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments

    /**
     * Waits until a fragment of type T has a view, then returns the last such fragment in the
     * list. When two detail instances are present, the later one in the list wins.
     */
    private inline fun <reified T : Fragment> AppLauncher.screen(): T {
        waitUntil { fragments.lastOrNull { it is T }?.view != null }
        return fragments.last { it is T } as T
    }

    /** The detail once its list shows [loaded]. */
    private fun AppLauncher.detail(loaded: (List<JobDetailItem>) -> Boolean = { it.any { i -> i is CompanyDetails } }): DetailedAdItemFragment {
        // Looks the screen up again on each poll, so it follows a detail instance that replaces
        // the earlier one. The default predicate waits for a CompanyDetails row.
        waitUntil { loaded(screen<DetailedAdItemFragment>().items()) }
        return screen()
    }

    /**
     * The generic cast to a ListAdapter of JobDetailItem can't be checked at run time, hence the
     * suppression. Any other adapter, or none, yields an empty list, so waits go on polling
     * instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun DetailedAdItemFragment.items(): List<JobDetailItem> =
        ((requireView().findViewById<RecyclerView>(R.id.rv).adapter as? androidx.recyclerview.widget.ListAdapter<JobDetailItem, *>)?.currentList).orEmpty()

    /** Scrolls the detail's list to its row of type [T] and returns that row's view. */
    private inline fun <reified T : JobDetailItem> AppLauncher.row(detail: DetailedAdItemFragment): View {
        val list = detail.requireView().findViewById<RecyclerView>(R.id.rv)
        val index = detail.items().indexOfFirst { it is T }
        // RecyclerView binds view holders only for rows near the visible area. The holder appears
        // after a layout pass, which is why the next line waits for it.
        list.scrollToPosition(index)
        waitUntil { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Searches the activity's window by default. For views inside a bottom sheet, the tests pass
     * that fragment's own view as root.
     */
    private fun AppLauncher.click(id: Int, root: View = activity.window.decorView) {
        // A missing view also keeps the wait going. The click fires only once the view exists, is
        // enabled and is attached.
        waitUntil { root.findViewById<View>(id)?.let { it.isEnabled && it.isAttachedToWindow } == true }
        root.findViewById<View>(id).performClick()
    }

    /**
     * Resolved from Koin on every access, so it comes from the graph of the launcher that is
     * currently running.
     */
    private val home get() = get<HomeRepository>(HomeRepository::class.java)
    /**
     * Reads state through the repository instead of the screen, to confirm that an action reached
     * the backend. The cast fails the test if the call returns an error.
     */
    private fun savedIds() = runBlocking { (home.getSavedJobListAd() as Result.Success).data.jobList.map { it.id } }
    private fun appliedIds() = runBlocking { (home.appliedPosts(null) as Result.Success).data.jobAds.map { it.id } }

    @Test
    fun aJobOfferWebLinkOpensTheDetailWhichSavesUnsavesSharesAndFollowsTheCompany() {
        // A web link to the offer page, not the app scheme, must also open the detail.
        val app = start("https://www.careers-portal.example/en/job-offers/${job(1)}")
        val detail = app.detail()

        // The same button is clicked twice: the first click saves and the second unsaves, and each
        // is confirmed against the saved list.
        app.click(R.id.dialog_detailed_ad_item_fg_bt_save)
        app.waitUntil { job(1) in savedIds() }
        app.click(R.id.dialog_detailed_ad_item_fg_bt_save)
        app.waitUntil { job(1) !in savedIds() }

        app.click(R.id.dialog_detailed_ad_item_fg_bt_share)
        // Sharing starts a chooser. It is only peeked here, so the next line can take it from the
        // queue.
        app.waitUntil { shadowOf(it).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // The text that is actually shared sits in the intent wrapped as the chooser's
        // EXTRA_INTENT.
        val shared = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("utm_campaign=job+shared"))

        val company = detail.items().filterIsInstance<CompanyDetails>().single()
        // The starting follow state is recorded, so the test holds whichever way the data sets it.
        // single() fails on zero or several company rows.
        val wasFollowed = company.isFollowed
        app.row<CompanyDetails>(detail).findViewById<View>(R.id.follow_company_button).performClick()
        // The backend's follow state must flip first; then the detail's own row must show the
        // change.
        app.waitUntil { runBlocking { (home.getCompanyDetails(company.companyId!!) as Result.Success).data.followed } != wasFollowed }
        app.waitUntil { detail.items().filterIsInstance<CompanyDetails>().single().isFollowed != wasFollowed }
    }

    @Test
    fun aShortlistLinkOpensTheOfferWhoseAcceptanceShowsItApplied() {
        val app = start("zenterel://home?openShortlistId=sl-1")
        // Instead of waiting for a company row, this waits until the list has rows and none named
        // Loading or FullScreenLoading, compared by simple class name.
        val detail = app.detail { it.isNotEmpty() && it.none { i -> i::class.simpleName in setOf("Loading", "FullScreenLoading") } }
        app.click(R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested)
        app.waitUntil { detail.items().any { it is JobApplied } }
        // After acceptance, the interested button must be gone from the detail's view.
        app.waitUntil { detail.requireView().findViewById<View>(R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested) == null }
    }

    @Test
    fun theFirstPublicExternalOfferShowsTheWalkthroughThenItsApplyPageOpens() {
        // The flag is false, so the walkthrough is due for this offer.
        val app = start(link(3), seenWalkthrough = false)
        val detail = app.detail()
        // The walkthrough is started for result. Robolectric does not run that activity, so the
        // test takes it from the for-result queue and answers RESULT_OK by hand.
        app.waitUntil { shadowOf(it).peekNextStartedActivityForResult()?.intent?.component?.className == DetailedAdItemWalkthroughtActivity::class.java.name }
        val walkthrough = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(walkthrough.intent, Activity.RESULT_OK, null)
        // The flag flips to true only once the OK result has been handled.
        app.waitUntil { get<ProfileRepository>(ProfileRepository::class.java).hasSeenJobDetailedWalkthrough }

        app.row<com.zenterel.jobdetails.addetailed.ExternalJobApply>(detail).findViewById<View>(R.id.dialog_detailed_ad_item_fg_bt_apply_company).performClick()
        // Opening the external apply page is detected as the most recent dialog being shown.
        app.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun twoClickApplySendsTheProfileResumeAndCongratulates() {
        val app = start(link(8))
        app.detail()
        app.click(R.id.dialog_detailed_ad_item_fg_apply_button)
        // The apply button leads to the resume bottom sheet, whose confirm button is searched
        // within its own view.
        app.waitForDestination(R.id.jobApplicationResumeUploadBottomsheet)
        app.click(R.id.confirm_button, app.screen<com.zenterel.jobdetails.addetailed.twoca.resume.JobApplicationResumeUploadBottomsheet>().requireView())
        app.waitForDestination(R.id.twoClicksApplyCongratulationBottomsheet)
        // Asserted without waiting, so the application must already be recorded when the
        // congratulation screen appears.
        assertTrue(job(8) in appliedIds())
        app.click(R.id.confirm_button, app.screen<com.zenterel.jobdetails.addetailed.twoca.congratulation.TwoClicksApplyCongratulationBottomsheet>().requireView())
        app.waitForDestination(R.id.detailedAdItemFragment)
        // Closing the congratulation returns to the detail, which must then hold a JobApplied row.
        app.detail { it.any { i -> i is JobApplied } }
    }

    @Test
    fun aStudentWithoutResumeAppliesInTwoClicksToACoverLetterOfferAfterACoverLetterScreen() {
        // The transform replaces the "resume" entry of the seeded object with an empty one (adding
        // it if it is absent), so the student has no resume.
        val app = start(link(9), AppLauncher.seedData { JsonObject(it + ("resume" to JsonObject(emptyMap()))) })
        app.detail()
        app.click(R.id.dialog_detailed_ad_item_fg_apply_button)
        app.waitForDestination(R.id.simplifiedApplicationFragment)
        // The arrow on the document card showing is taken as the sign that the application screen
        // is ready.
        app.waitUntil { it.findViewById<View>(R.id.uploadDocumentCardView).findViewById<View>(R.id.redirection_arrow).isShown }
        // Sends link(2) as a new intent to the running activity, so the second offer opens while
        // the first flow is still on the stack.
        app.controller!!.newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link(2))))
        app.detail { it.any { i -> i is TwoClickApply } }
        app.click(R.id.dialog_detailed_ad_item_fg_apply_button)
        app.waitForDestination(R.id.jobApplicationResumeUploadBottomsheet)
        // A lambda, so each use looks up the current bottom sheet's card instead of holding a view
        // that may have been replaced.
        val card = { app.screen<JobApplicationResumeUploadBottomsheet>().requireView().findViewById<ViewGroup>(R.id.uploadResumeCardView) }
        app.waitUntil { card().findViewById<View>(R.id.redirection_arrow).isShown }
        // The card's title must be the resume field title, meaning the sheet asks for a resume.
        assertEquals(app.activity.getString(R.string.cv_field_title), card().findViewById<TextView>(R.id.title).text.toString())
        // The renderer is stubbed before the click that starts the pick. Then the pick is answered
        // with a file name, and the preview is confirmed once its screen opens.
        com.zenterel.resume.PickedFiles.stubRenderer()
        card().getChildAt(0).performClick()
        com.zenterel.resume.PickedFiles.answerPick(app, "my-resume.pdf")
        app.waitForDestination(R.id.previewDocumentFragment)
        com.zenterel.resume.PickedFiles.confirmPreview(app)
        // The card's subtitle must show the name of the picked file.
        app.waitUntil { card().findViewById<TextView>(R.id.subtitle).text.toString() == "my-resume.pdf" }
        // The card's root view is searched, so the sheet's confirm button is found outside the
        // card itself.
        app.click(R.id.confirm_button, card().rootView)
        app.waitForDestination(R.id.twoClicksApplyCongratulationBottomsheet)
        assertTrue(job(2) in appliedIds())
    }

    @Test
    fun fastApplyWithAMessageToTheRecruiter() {
        val app = start(link(4))
        app.detail()
        app.click(R.id.dialog_detailed_ad_item_fg_apply_button)
        app.waitForDestination(R.id.simplifiedApplicationFragment)
        app.click(R.id.write_message_cv)
        app.waitForDestination(R.id.messageFragment)
        app.activity.findViewById<EditText>(R.id.edit_text_message).setText("I would love to join the brand team.")
        // Saving is an action-bar menu item, so it is clicked through the activity's shadow.
        shadowOf(app.activity).clickMenuItem(R.id.action_save)
        app.waitForDestination(R.id.simplifiedApplicationFragment)
        // The safe calls keep the wait polling while the application screen is not yet rebuilt.
        app.waitUntil { it.findViewById<TextView>(R.id.write_message_content)?.text?.toString() == "I would love to join the brand team." }
        app.click(R.id.confirm_button)
        app.waitForDestination(R.id.twoClicksApplyCongratulationBottomsheet)
        assertTrue(job(4) in appliedIds())
    }

    @Test
    fun fastApplyWithACoverLetterPickedAndPreviewed() {
        val data = AppLauncher.seedData()
        File(data, "jobs.json").apply {
            // DOT_MATCHES_ALL with the lazy .*? makes each match run from job 6's id to the
            // nearest APPLY_FORMAT_UNSPECIFIED after it. $1 keeps that text, so only this offer's
            // format becomes COVER_LETTER.
            writeText(readText().replace(Regex("(\"id\": \"${job(6)}\".*?)APPLY_FORMAT_UNSPECIFIED", RegexOption.DOT_MATCHES_ALL), "$1APPLY_FORMAT_COVER_LETTER"))
        }
        val app = start(link(6), data)
        app.detail()
        app.click(R.id.dialog_detailed_ad_item_fg_apply_button)
        app.waitForDestination(R.id.simplifiedApplicationFragment)
        com.zenterel.resume.PickedFiles.stubRenderer()
        val card = app.activity.findViewById<android.view.ViewGroup>(R.id.uploadDocumentCardView)
        app.waitUntil { card.findViewById<View>(R.id.redirection_arrow).isShown }
        // The click goes to the card's first child, not to the card itself.
        card.getChildAt(0).performClick()
        com.zenterel.resume.PickedFiles.answerPick(app, "my-letter.pdf")
        app.waitForDestination(R.id.previewDocumentFragment)
        com.zenterel.resume.PickedFiles.confirmPreview(app)
        // Confirming the preview returns to the application screen, where the confirm button then
        // sends the application.
        app.waitForDestination(R.id.simplifiedApplicationFragment)
        app.click(R.id.confirm_button)
        app.waitForDestination(R.id.twoClicksApplyCongratulationBottomsheet)
        assertTrue(job(6) in appliedIds())
    }

    @Test
    fun anArchivedOfferShowsTheExpiredBlock() {
        val app = start(link(13))
        // An archived offer must show an ExpiredJob row.
        app.detail { it.any { i -> i is ExpiredJob } }
    }

    @Test
    fun theExpiredScreenGoesBackToTheFeed() {
        // Uses the default data and a launch without a link, so the app opens on home.
        val app = AppLauncher().also { launcher = it }
        app.allowNotifications()
        app.signIn(ALICE)
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        // The expired screen is reached by navigating its action directly from home.
        app.navController.navigate(R.id.action_homeFragment_to_job_expired_nav_graph)
        app.waitForDestination(R.id.expiredJobFragment)
        assertEquals(app.activity.getString(R.string.expired_job_title), app.activity.findViewById<TextView>(R.id.fg_expired_job_title).text.toString())
        app.click(R.id.fg_expired_job_bt)
        app.waitForDestination(R.id.homeFragment)
    }

    companion object {
        /**
         * The account each test in this class signs in as.
         */
        const val ALICE = "alice.martin@mail.example"
    }
}
