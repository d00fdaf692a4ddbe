/*
 * Checks the single-choice course dialog for school "101" against the backend replacement. Once
 * its three courses are listed, typing "marketing" narrows the list to one row, and tapping that
 * row posts the course under COURSE_RESULT and closes the dialog.
 */
package com.zenterel.sharedcomponents.coursedialog_simple_selection

import android.os.Bundle
import android.widget.EditText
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleCourseDialogTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun searchingAndPickingACourseReturnsIt() {
        startSharedKoin(backend = true)
        val activity = hostActivity()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(SimpleCourseDialog.REQUEST_COURSE, activity) { _, bundle -> result = bundle }
        val dialog = activity.showDialog(SimpleCourseDialog(), SimpleCourseDialogArgs("101").toBundle())

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.bottom_sheet_rv_autocomplete)
        // Waits for the unfiltered list first, so the later count of one shows that the search
        // narrowed the list rather than an initial load.
        waitUntil { list.adapter!!.itemCount == 3 }
        dialog.requireView().findViewById<EditText>(R.id.bottom_sheet_et_autocomplete).setText("marketing")
        // waitUntil advances the main looper in 100 ms steps, which lets any debounce on the
        // search text run out.
        waitUntil { list.adapter!!.itemCount == 1 }
        list.rowAt(0).performClick()
        idle()

        @Suppress("DEPRECATION")
        assertEquals("nb-mkt", result!!.getParcelable<Course>(SimpleCourseDialog.COURSE_RESULT)!!.id)
        assertFalse(dialog.isAdded)
    }
}
