/*
 * Runs the whole app, with App as the Robolectric application, through AppLauncher on the backend
 * replacement's seed data, and checks the ShortlistViewModel taken from the global Koin context.
 * Each test calls start, which builds the launcher, keeps it for tearDown, signs the seeded user
 * in and launches before the view model is fetched. The tests cover an opted-in profile saving an
 * offer, switching shortlists on from the disabled state, the offer sheet opened from
 * ShortListFragment, and that sheet across a screen recreation.
 */
package com.zenterel.shortlist

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.shortlist.job.BottomSheetJobDetailedOfferFragment
import com.zenterel.shortlist.job.JobAdDetailedViewModel
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import kotlinx.coroutines.runBlocking
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shortlist's view model as App's Koin modules build it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShortlistJobsTest {
    /**
     * Set as soon as the launcher exists, so tearDown stops it even when sign-in or launch fails;
     * it stays null if a test fails before start.
     */
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    /** The seed data, or a copy where Alice has not opted in to shortlists. */
    private fun data(optedIn: Boolean): File {
        if (optedIn) return File("stubs/backend/data")
        // Kotlin's map plus pair replaces any existing is_shortlist_optin entry, so the copy says
        // false whatever the seed holds.
        return AppLauncher.seedData { JsonObject(it + ("is_shortlist_optin" to JsonPrimitive(false))) }
    }

    private fun start(optedIn: Boolean): Pair<AppLauncher, ShortlistViewModel> {
        val app = AppLauncher(data(optedIn)).also { launcher = it }
        app.signIn("alice.martin@mail.example")
        app.launch()
        return app to get<ShortlistViewModel>(ShortlistViewModel::class.java)
    }

    @Test
    fun anOptedInProfileWithoutStartDateAsksForCriteriaAndASavedOfferLeavesTheList() {
        val (app, vm) = start(optedIn = true)
        // The safe cast lets the wait go on while the value is null or not yet a Success.
        app.waitUntil { (vm.jobListLD.value as? Result.Success)?.data?.isNotEmpty() == true }
        assertEquals(ProfileState.MissingResume, vm.profileStateLV.value!!.peekContent())
        vm.getNumberOfMissingInfo()
        assertEquals(CompletedInfo.JobCriteria::class, vm.missingInfoLD.value!!.peekContent().first()::class)

        val id = (vm.jobListLD.value as Result.Success).data.first().id
        vm.saveJobAd(id)
        // Two waits in order: the repository's saved list must hold the offer first, then the
        // shortlist must have dropped it. runBlocking bridges the suspend repository call inside
        // the polled condition.
        app.waitUntil {
            runBlocking { (get<HomeRepository>(HomeRepository::class.java).getSavedJobListAd() as Result.Success).data.jobList.any { job -> job.id == id } }
        }
        app.waitUntil { (vm.jobListLD.value as Result.Success).data.none { job -> job.id == id } }
    }

    @Test
    fun turningShortlistsOnLeavesTheDisabledState() {
        val (app, vm) = start(optedIn = false)
        app.waitUntil { vm.profileStateLV.value?.peekContent() == ProfileState.Disabled }

        vm.setTalentStatus()
        app.waitUntil { vm.profileStateLV.value?.peekContent() == ProfileState.MissingResume }
        assertEquals(true, (vm.talentStatusLV.value as Result.Success).data)
    }

    /** The shortlist screen over the app, with the sheet of its first offer open. */
    private fun AppLauncher.openFirstOffer(vm: ShortlistViewModel): BottomSheetJobDetailedOfferFragment {
        waitUntil { (vm.jobListLD.value as? Result.Success)?.data?.isNotEmpty() == true }
        val list = ShortListFragment()
        // Added over the activity's content view with a back-stack entry, and awaited until
        // resumed before its click handler is used.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).addToBackStack("1-shortlist").commit()
        waitUntil { list.isResumed }

        list.onItemClicked((vm.jobListLD.value as Result.Success).data.first().id)
        val fm = activity.supportFragmentManager
        // The sheet is looked up by the tag it is shown under and returned only once resumed, so
        // its view exists.
        waitUntil { (fm.findFragmentByTag("BottomSheetJobDetailsOfferFragment") as? BottomSheetJobDetailedOfferFragment)?.isResumed == true }
        return fm.findFragmentByTag("BottomSheetJobDetailsOfferFragment") as BottomSheetJobDetailedOfferFragment
    }

    @Test
    fun anOfferOpenedFromTheListShowsItsDescriptionAndLeavesTheListOnceSavedThere() {
        val (app, vm) = start(optedIn = true)
        val sheet = app.openFirstOffer(vm)
        val job = (vm.jobListLD.value as Result.Success).data.first()
        val view = sheet.requireView()
        assertEquals(job.title, view.findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_job_title).text.toString())
        val description = view.findViewById<WebView>(R.id.bottom_sheet_job_details_offer_fg_tv_job_description_body_wv)
        app.waitUntil { shadowOf(description).lastLoadDataWithBaseURL?.data?.contains("<body>") == true }

        view.findViewById<View>(R.id.bottom_sheet_job_details_offer_bt_save).performClick()
        // ViewModelProvider on the sheet reads the sheet's own view model store, so it sees the
        // JobAdDetailedViewModel the sheet holds.
        app.waitUntil { ViewModelProvider(sheet)[JobAdDetailedViewModel::class.java].jobSavedLD.value is Result.Success }
        view.findViewById<View>(R.id.bottom_sheet_job_details_offer_bt_close).performClick()
        app.waitUntil { (vm.jobListLD.value as Result.Success).data.none { it.id == job.id } }
    }

    @Test
    fun anOfferSheetOpenWhenTheScreenIsRecreatedClosesOverTheList() {
        val (app, vm) = start(optedIn = true)
        app.openFirstOffer(vm)

        // After recreate the test waits for a resumed ShortListFragment in the new activity, then
        // checks that no fragment with the sheet's tag came back.
        app.controller!!.recreate()
        app.waitUntil { it.supportFragmentManager.fragments.any { fragment -> fragment is ShortListFragment && fragment.isResumed } }
        assertNull(app.activity.supportFragmentManager.findFragmentByTag("BottomSheetJobDetailsOfferFragment"))
    }
}
