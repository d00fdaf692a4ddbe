/*
 * Shows the enhanced-account dialog with a school name and a logo URI, then checks that the name
 * fills both the caption and the logo's content description. It also checks that the close button
 * removes the dialog.
 */
package com.zenterel.sharedcomponents

import android.widget.ImageView
import android.widget.TextView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnhancedAccountDialogFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheSchoolThatEnhancesTheAccountAndCloses() {
        startSharedKoin()
        val activity = hostActivity()
        // The file URI only serves as the image source; the test checks no loaded image.
        val dialog = activity.showDialog(EnhancedAccountDialogFragment("Northfield Business School", "file:///logo.png"))

        val view = dialog.requireView()
        assertEquals("Enhanced by Northfield Business School", view.findViewById<TextView>(R.id.fg_enhanced_enhance_tv).text.toString())
        assertEquals("Northfield Business School", view.findViewById<ImageView>(R.id.fg_enhanced_iv_school).contentDescription)
        // The close button is an ImageView; its click must dismiss the dialog once the queued work
        // runs.
        view.findViewById<ImageView>(R.id.fg_enhanced_close_bt).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }
}
