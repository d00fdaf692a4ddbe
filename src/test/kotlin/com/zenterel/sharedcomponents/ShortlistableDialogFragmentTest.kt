/*
 * Opens the shortlistable dialog with hasExperiences = false and checks that its list holds four
 * rows, the second being the experience card with the not-filled title. Tapping that card's button
 * must close the dialog and post SHORTLISTABLE_CLICK_RESULT = true to the parent. The result
 * listener is set on the activity's fragment manager before the dialog is shown, so the posted
 * bundle lands in result.
 */
package com.zenterel.sharedcomponents

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortlistableDialogFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun withoutExperiencesTheExperienceCardSendsTheClickToTheParent() {
        startSharedKoin()
        val activity = hostActivity()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(ShortlistableDialogFragment.SHORTLISTABLE_CLICK_KEY, activity) { _, bundle -> result = bundle }
        val dialog = activity.showDialog(ShortlistableDialogFragment(), ShortlistableDialogFragmentArgs(hasExperiences = false).toBundle())

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.fg_shortlistable_rv)
        assertEquals(4, list.adapter!!.itemCount)
        val experienceCard = list.rowAt(1)
        assertEquals(activity.getString(R.string.shortlist_enabled_view_experience_not_filled_card_title),
            experienceCard.findViewById<TextView>(R.id.shortlistable_item_tv_title).text.toString())
        // idle() drains the main looper so the dismissal and the result delivery have run before
        // the asserts.
        experienceCard.findViewById<Button>(R.id.shortlistable_item_tv_bt).performClick()
        idle()

        assertFalse(dialog.isAdded)
        assertTrue(result!!.getBoolean(ShortlistableDialogFragment.SHORTLISTABLE_CLICK_RESULT))
    }
}
