/*
 * Robolectric tests for the shared snack bar and the offline card. The first test builds a
 * CustomSnackBar in the test activity's content frame and shows it, then clicks its action text
 * and left icon and checks that each callback fired. The second inflates the card layout on its
 * own and reads its default text.
 */
package com.zenterel.uicommon

import android.os.Looper
import android.widget.TextView
import com.zenterel.uicommon.customview.CustomSnackBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomSnackBarTest {

    @Test
    fun snackBarShowsMessageAndRunsActionAndIconCallbacks() {
        val activity = Robolectric.buildActivity(UiCommonTestActivity::class.java).setup().get()
        var actionClicks = 0
        var iconBar: CustomSnackBar? = null

        val bar = CustomSnackBar.make(
            activity.content, "Job saved", CustomSnackBar.DURATION_3_SEC,
            icon = R.drawable.ic_arrow_after, iconAction = { iconBar = it },
            listener = { actionClicks++ }, action_label = "Undo"
        )!!
        bar.show()
        // Drains the main looper so the work posted by show() has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(bar.isShownOrQueued)
        assertEquals("Job saved", bar.view.findViewById<TextView>(R.id.tv_message).text.toString())
        bar.view.findViewById<TextView>(R.id.tv_action).performClick()
        bar.view.findViewById<android.view.View>(R.id.im_action_left).performClick()
        assertEquals(1, actionClicks)
        // iconAction receives the bar it belongs to, so the captured value must equal the one make
        // returned.
        assertEquals(bar, iconBar)
    }

    @Test
    fun offlineToastCardSaysThereIsNoConnection() {
        val activity = Robolectric.buildActivity(UiCommonTestActivity::class.java).setup().get()
        // MainActivity shows this card as a toast when the network is lost, without setting a text.
        val card = activity.layoutInflater.inflate(R.layout.layout_custom_snack_card, null) as TextView

        assertEquals("No internet connection", card.text.toString())
    }
}
