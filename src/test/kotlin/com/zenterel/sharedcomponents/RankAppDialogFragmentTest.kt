/*
 * Drives the rating dialog shown for in-app review events. rate() shows it, sets the slider to a
 * grade, optionally inspects it, confirms and checks that it closed. A low grade leads to the
 * feedback mail dialog, whose button starts a chooser, while a high grade shows no mail dialog but
 * records a click event. After either path, the review manager stops asking, even for another
 * event.
 */
package com.zenterel.sharedcomponents

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankAppDialogFragmentTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Returns the host activity so the caller can inspect the fragments and intents left after the
     * dialog closed.
     */
    private fun rate(event: InAppReviewManager.Event, grade: Int, check: (RankAppDialogFragment) -> Unit = {}): SharedComponentsTestActivity {
        val activity = hostActivity()
        val rank = RankAppDialogFragment(event)
        rank.show(activity.supportFragmentManager, "rank")
        idle()
        // requireDialog throws when no dialog has been created, so the show must be settled before
        // this line.
        val dialog = rank.requireDialog()
        // The grade is set as the slider's float value, as a drag would set it; check then runs
        // with that grade in place.
        dialog.findViewById<Slider>(R.id.dialog_rank_app_fg_slider).value = grade.toFloat()
        check(rank)
        dialog.findViewById<Button>(R.id.dialog_rank_app_fg_confirm_bt).performClick()
        idle()
        assertFalse(rank.isAdded)
        return activity
    }

    @Test
    fun secondSavedOfferAsksAndALowGradeLeadsToTheFeedbackMail() {
        startSharedKoin()
        val first = hostActivity()
        RankAppDialogFragment(InAppReviewManager.Event.OFFER_SAVED).show(first.supportFragmentManager, "rank")
        idle()
        // The first OFFER_SAVED show leaves no fragment under the tag, so the dialog did not
        // appear that time; the second show, inside rate, does appear.
        assertNull(first.supportFragmentManager.findFragmentByTag("rank"))

        val activity = rate(InAppReviewManager.Event.OFFER_SAVED, RankAppDialogFragment.LEVEL_2) { rank ->
            assertEquals("Bad", rank.requireDialog().findViewById<TextView>(R.id.dialog_rank_app_fg_caption).text.toString())
        }
        // The mail dialog is found under its class-name tag and would fail the cast if it were
        // absent.
        val mail = activity.supportFragmentManager.findFragmentByTag("MailFeedbackDialogFragment") as MailFeedbackDialogFragment
        mail.requireDialog().findViewById<Button>(R.id.dialog_mail_feedback_fg_give_bt).performClick()
        idle()

        // Giving feedback starts a chooser intent rather than opening a single mail app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        assertFalse(mail.isAdded)
        // Rating after OFFER_SAVED also stops asking for SHORTLIST_ACCEPTED, a different event.
        assertFalse(InAppReviewManager.shouldAskReview(InAppReviewManager.Event.SHORTLIST_ACCEPTED))
    }

    @Test
    fun aHighGradeGoesToThePlayReviewNotTheMail() {
        startSharedKoin()
        val activity = rate(InAppReviewManager.Event.SHORTLIST_ACCEPTED, RankAppDialogFragment.LEVEL_5)

        assertNull(activity.supportFragmentManager.findFragmentByTag("MailFeedbackDialogFragment"))
        // Only the click event's name is checked, not its properties.
        assertNotNull(tracking.events.lastOrNull { it.name == "satisfaction_grade_popup_click" })
        // After rating, the manager stops asking for the same event it was rated on.
        assertFalse(InAppReviewManager.shouldAskReview(InAppReviewManager.Event.SHORTLIST_ACCEPTED))
    }
}
