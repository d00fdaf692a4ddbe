package com.zenterel.zenterel

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zenterel.zenterel.push.ZenteRelFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push with a notification is shown; tapping it opens MainActivity with the push's routing extras. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PushNotificationTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pushIsShownAndOpensMainActivityWithItsClickAction() {
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "New jobs")
            putString("gcm.notification.body", "3 new offers match your criteria")
            putString("click-action", "zenterel://saved")
            putString("notification-type", "job_alert")
        })
        Robolectric.setupService(ZenteRelFirebaseMessagingService::class.java).onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New jobs", shadowOf(notification).contentTitle)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("zenterel://saved", opened.getStringExtra(MainActivity.CLICK_ACTION))
        assertEquals("job_alert", opened.getStringExtra(MainActivity.NOTIFICATION_TYPE))
    }
}
