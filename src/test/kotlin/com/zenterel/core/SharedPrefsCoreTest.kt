/*
 * Tests SharedPrefsCore's unseen-saved-jobs count and its app-launch count under Robolectric. A
 * private SharedPreferences file is supplied through Koin and emptied before each test.
 */
package com.zenterel.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPrefsCoreTest {
    @Before
    fun setUp() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", Context.MODE_PRIVATE)
        startKoin { modules(module { single<SharedPreferences>(named("SharedPrefs")) { prefs } }) }
        // SharedPrefsCore keeps the instance it resolved first, so it is emptied through its own call.
        SharedPrefsCore.clearSharedPrefs()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun unseenSavedJobsBadgeFollowsTheCount() {
        SharedPrefsCore.incrementNumberOfUnseenJobs()
        assertTrue(SharedPrefsCore.getHasUnseenSavedJobs())
        // Two decrements after one increment leave the count at 0, not -1, so the count does not
        // go below zero and the badge flag follows it.
        SharedPrefsCore.decrementNumberOfUnseenJobs()
        SharedPrefsCore.decrementNumberOfUnseenJobs()
        assertEquals(0, SharedPrefsCore.numberOfSavedJobsUnseen)
        assertFalse(SharedPrefsCore.getHasUnseenSavedJobs())

        SharedPrefsCore.incrementNumberOfUnseenJobs()
        SharedPrefsCore.incrementNumberOfUnseenJobs()
        // Setting the flag to false turns the badge off even while the count is 2.
        SharedPrefsCore.setHasUnseenSavedJobs(false)
        assertFalse(SharedPrefsCore.getHasUnseenSavedJobs())
    }

    @Test
    fun launchCountNeedsConsentAndCriteriaAndStopsAtTwo() {
        SharedPrefsCore.setHasSearchCriteria()
        // Search criteria alone do not count launches: the count stays 0 until consent is also
        // recorded.
        SharedPrefsCore.incrementAppLaunchCount()
        assertEquals(0, SharedPrefsCore.getLaunchCount())

        SharedPrefsCore.setConsentClickedDone()
        // With both conditions set, three launches stop the count at 2.
        repeat(3) { SharedPrefsCore.incrementAppLaunchCount() }
        assertEquals(2, SharedPrefsCore.getLaunchCount())
    }
}
