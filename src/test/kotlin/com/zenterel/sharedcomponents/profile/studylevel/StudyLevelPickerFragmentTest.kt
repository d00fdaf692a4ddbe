/*
 * Checks the study-level picker for country "FR", with no school id, against the backend
 * replacement. Its toolbar must read "Study level", it lists three items once the levels arrive,
 * and tapping the second posts AvailableStudyLevel("fr-m1", "Master 1") under STUDY_LEVEL_RESULT.
 * The view model module is passed in and takes its third argument from Koin with get(). A
 * NavController is set on the fragment's view because the fragment is shown as a plain dialog.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.sharedcomponents.R
import com.zenterel.sharedcomponents.hostActivity
import com.zenterel.sharedcomponents.idle
import com.zenterel.sharedcomponents.rowAt
import com.zenterel.sharedcomponents.showDialog
import com.zenterel.sharedcomponents.startSharedKoin
import com.zenterel.sharedcomponents.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudyLevelPickerFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheCountryStudyLevelsAndReturnsThePickedOne() {
        // As the profile module declares it: country code, then the optional school id.
        startSharedKoin(
            module { viewModel { (countryCode: String, schoolId: String?) -> StudyLevelPickerViewModel(countryCode, schoolId, get()) } },
            backend = true
        )
        val activity = hostActivity()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(StudyLevelPickerFragment.REQUEST_STUDY_LEVEL, activity) { _, bundle -> result = bundle }
        val picker = activity.showDialog(StudyLevelPickerFragment(), StudyLevelPickerFragmentArgs("FR").toBundle())
        Navigation.setViewNavController(picker.requireView(), NavController(activity))

        assertEquals("Study level", picker.requireView().findViewById<TextView>(R.id.toolbar_title).text.toString())
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rv)
        val adapter = list.adapter as AvailableStudyLevelAdapter
        // The wait is on the kind of the first item, not on the count, so items of another
        // AvailableStudyLevelListItem kind shown before the data arrives don't end it early.
        waitUntil { adapter.currentList.firstOrNull() is AvailableStudyLevelListItem.AvailableStudyLevelItem }
        assertEquals(3, adapter.itemCount)
        // Row 1 is the second level in the backend's order for FR.
        list.rowAt(1).performClick()
        idle()

        @Suppress("DEPRECATION")
        assertEquals(AvailableStudyLevel("fr-m1", "Master 1"), result!!.getParcelable<AvailableStudyLevel>(StudyLevelPickerFragment.STUDY_LEVEL_RESULT))
    }
}
