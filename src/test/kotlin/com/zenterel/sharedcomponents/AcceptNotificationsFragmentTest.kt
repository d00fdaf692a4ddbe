/*
 * Checks the notification permission sheet in a bare host activity backed by the shared Koin
 * modules. Accepting requests POST_NOTIFICATIONS, the denial is fed back by hand, and then the
 * sheet closes and a shared preference stops any further asking. Koin is stopped after each test
 * so the next one can start it again.
 */
package com.zenterel.sharedcomponents

import android.Manifest
import android.content.pm.PackageManager
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenterel.core.SharedPrefsCore
import com.zenterel.uicommon.customview.MainButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AcceptNotificationsFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun refusingThePermissionClosesTheSheetAndStopsAsking() {
        startSharedKoin()
        val activity = hostActivity()
        assertTrue(AcceptNotificationsFragment.shouldAskPermission(activity))

        val sheet = activity.showDialog(AcceptNotificationsFragment())
        sheet.requireView().findViewById<MainButtonView>(R.id.fg_notifications_bt_accept).performClick()
        idle()
        // Robolectric records the last permission request instead of showing a system dialog.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The denial is delivered by calling onRequestPermissionsResult with the recorded request
        // code and permissions, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()

        assertFalse(sheet.isAdded)
        // The flag is stored once the sheet has been shown, and shouldAskPermission then returns
        // false.
        assertTrue(SharedPrefsCore.displayedNotificationPermission)
        assertFalse(AcceptNotificationsFragment.shouldAskPermission(activity))
    }
}
