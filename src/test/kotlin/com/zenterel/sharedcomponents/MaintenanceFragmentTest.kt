/*
 * Adds the maintenance fragment to a bare host activity and checks four things. The link text
 * carries an underline span, back does not finish the activity, and clicking the link starts an
 * ACTION_VIEW intent for the status page. The last screen tracked must be "maintenance".
 */
package com.zenterel.sharedcomponents

import android.content.Intent
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenterel.sharedcomponents.maintenance.MaintenanceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun backIsBlockedAndTheLinkOpensTheStatusPage() {
        startSharedKoin()
        val activity = hostActivity()
        val fragment = MaintenanceFragment()
        // commitNow attaches the fragment synchronously, so its view exists for the lookups that
        // follow.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        val link = fragment.requireView().findViewById<TextView>(R.id.maintenance_link)
        assertTrue((link.text as Spanned).getSpans(0, link.text.length, UnderlineSpan::class.java).isNotEmpty())
        activity.onBackPressedDispatcher.onBackPressed()
        // The activity is still running after back, so the back press was intercepted.
        assertFalse(activity.isFinishing)
        link.performClick()
        // Robolectric keeps started intents instead of launching them; nextStartedActivity returns
        // the oldest one not yet read.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://status.example/", opened.dataString)
        // Only the last tracked screen is compared, so screens tracked earlier don't affect the
        // check.
        assertEquals(listOf("maintenance"), tracking.screens.takeLast(1))
    }
}
