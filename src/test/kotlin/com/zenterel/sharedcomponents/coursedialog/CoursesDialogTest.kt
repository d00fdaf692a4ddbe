/*
 * Checks the multi-select courses dialog against the backend replacement. Opened for school "101"
 * with one course already chosen, it loads that school's courses with the passed one marked, and
 * confirming after picking a second course posts both under COURSES_RESULT and closes the dialog.
 * The confirm button starts out not empowered and turns empowered once another course is picked.
 */
package com.zenterel.sharedcomponents.coursedialog

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenterel.core.entities.Course
import com.zenterel.sharedcomponents.R
import com.zenterel.sharedcomponents.hostActivity
import com.zenterel.sharedcomponents.idle
import com.zenterel.sharedcomponents.rowAt
import com.zenterel.sharedcomponents.showDialog
import com.zenterel.sharedcomponents.startSharedKoin
import com.zenterel.sharedcomponents.waitUntil
import com.zenterel.uicommon.customview.MainButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoursesDialogTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheSchoolCoursesWithTheSelectionAndReturnsTheNewSelection() {
        startSharedKoin(backend = true)
        val activity = hostActivity()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(CoursesDialog.REQUEST_COURSES, activity) { _, bundle -> result = bundle }
        val finance = Course("nb-fin", "Master in Finance")
        val dialog = activity.showDialog(CoursesDialog(), CoursesDialogArgs("101", arrayOf(finance)).toBundle())

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.bottom_sheet_with_button_rv_autocomplete)
        val adapter = list.adapter as AutoSuggestCoursesAdapter
        // The courses arrive from the backend replacement on IO threads, so the test polls; for
        // school 101 the backend data is expected to give three courses.
        waitUntil { adapter.itemCount == 3 }
        assertEquals(listOf("nb-fin"), adapter.currentList.filter { it.selected }.map { it.id })
        val confirm = dialog.requireView().findViewById<MainButtonView>(R.id.bottom_sheet_with_button_btn_confirm)
        assertFalse(confirm.isEmpowered)
        // The nb-mkt row is found by its id, not by a fixed position, so the order the backend
        // returns doesn't matter.
        list.rowAt(adapter.currentList.indexOfFirst { it.id == "nb-mkt" }).performClick()
        assertTrue(confirm.isEmpowered)
        confirm.performClick()
        idle()

        @Suppress("DEPRECATION")
        val courses = result!!.getParcelableArray(CoursesDialog.COURSES_RESULT)!!.map { (it as Course).id }
        // The passed course stays first and the newly picked one follows it.
        assertEquals(listOf("nb-fin", "nb-mkt"), courses)
        assertFalse(dialog.isAdded)
    }
}
