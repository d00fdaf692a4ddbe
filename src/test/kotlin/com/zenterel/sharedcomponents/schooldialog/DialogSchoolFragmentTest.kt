/*
 * Checks the school search dialog against the backend replacement. Typing "northfield" fills the
 * suggestions, and tapping the first one hands that School to the lambda passed to the constructor
 * and closes the dialog. Unlike the other dialogs here, no fragment result listener is set, since
 * the pick comes back through that lambda.
 */
package com.zenterel.sharedcomponents.schooldialog

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenterel.core.entities.School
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
class DialogSchoolFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun searchingASchoolHandsThePickedOneToTheCallback() {
        startSharedKoin(backend = true)
        val activity = hostActivity()
        var picked: School? = null
        val dialog = activity.showDialog(DialogSchoolFragment(false) { picked = it })

        dialog.requireView().findViewById<EditText>(R.id.bottom_sheet_et_autocomplete).setText("northfield")
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.bottom_sheet_rv_autocomplete)
        // Suggestions load from the backend off the main thread, so the test polls until at least
        // one row is there.
        waitUntil { list.adapter!!.itemCount > 0 }
        list.rowAt(0).performClick()
        idle()

        assertEquals("Northfield Business School", picked!!.name)
        assertFalse(dialog.isAdded)
    }
}
