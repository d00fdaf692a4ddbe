/*
 * Tests the push path under Robolectric. The first test hands a RemoteMessage straight to the
 * messaging service, then inspects the posted notification and its PendingIntent through shadows.
 * The second test signs in and launches the app through AppLauncher, waits for home, then sends
 * the running MainActivity a new intent carrying push extras. After each test, tearDown stops
 * Koin's global context.
 */
package com.zenterel.zenterel

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zenterel.analytics.rudderstack.RudderstackClient
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.zenterel.push.ZenteRelFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push with a notification is shown; tapping it opens MainActivity with the push's routing extras. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PushNotificationTest {
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        // This is null in the first test, which never builds an AppLauncher, so only the second
        // test stops one.
        launcher?.stop()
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
        // setupService creates the service and runs its onCreate, then the message is passed in
        // directly, with no Firebase delivery involved.
        Robolectric.setupService(ZenteRelFirebaseMessagingService::class.java).onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails the test unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New jobs", shadowOf(notification).contentTitle)
        // savedIntent is the Intent the PendingIntent was built from, so the extras checked below
        // are the ones a tap would deliver.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("zenterel://saved", opened.getStringExtra(MainActivity.CLICK_ACTION))
        assertEquals("job_alert", opened.getStringExtra(MainActivity.NOTIFICATION_TYPE))
    }

    @Test
    fun secondPushOpenedWhileRunningTracksItsOwnUtms() {
        val app = AppLauncher().also { launcher = it }
        app.signIn("alice.martin@mail.example")
        app.allowNotifications()
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        // newIntent delivers this to the activity that is already running, as a tapped push would
        // while the app is open, instead of starting a new one.
        app.controller!!.newIntent(Intent(app.activity, MainActivity::class.java).putExtra(MainActivity.CLICK_ACTION, "zenterel://saved")
            .putExtra(MainActivity.NOTIFICATION_TYPE, "job_alert").putExtra(MainActivity.UTM_CAMPAIGN, "second_push"))
        app.waitForDestination(R.id.savedAppliedTabsFragment)
        // The client bound under the "tracking" qualifier is cast to RudderstackClient to read the
        // messages it recorded; the cast throws if Koin holds another RudderstackClientType.
        val tracking = get<RudderstackClientType>(RudderstackClientType::class.java, named("tracking")) as RudderstackClient
        assertTrue(tracking.messages.any { it.type == "track" && it.properties.values.contains("second_push") })
    }
}
