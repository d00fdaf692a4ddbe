/*
 * Checks the location sheet against the backend replacement. Typing "paris" into its field fills
 * the suggestion list, and tapping the first suggestion posts its place id under
 * RESULT__FOR_ITEM_CHOICE and closes the sheet. The sheet is shown without arguments.
 */
package com.zenterel.sharedcomponents.places

import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
class BottomSheetLocationFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun typingACityAndPickingItReturnsItsPlaceId() {
        startSharedKoin(backend = true)
        val activity = hostActivity()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE, activity) { _, bundle -> result = bundle }
        val sheet = activity.showDialog(BottomSheetLocationFragment())

        sheet.requireView().findViewById<EditText>(R.id.bottom_sheet_filter_et_location).setText("paris")
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.bottom_sheet_filter_rv_location)
        // Waits only for a non-empty list, since the exact suggestions depend on the backend data;
        // the first row is expected to be the one with place id pl-paris.
        waitUntil { list.adapter!!.itemCount > 0 }
        list.rowAt(0).performClick()
        // Lets the click's dismissal and the result delivery run before the asserts.
        idle()

        assertEquals("pl-paris", result!!.getString(BottomSheetLocationFragment.RESULT__FOR_ITEM_CHOICE))
        assertFalse(sheet.isAdded)
    }
}
