/*
 * Handles push notification broadcasts by checking the intent action against allowed action
 * strings and passing the intent to ZenteRelBraze.onBrazeActionReceived, which calls back with a
 * typed action. Only the opened action is reported, to two analytics clients that are looked up
 * lazily from Koin. If a client has no binding, its lookup is logged and yields null, so that
 * client's tracking is silently skipped while the other still runs.
 */
package com.zenterel.zenterel.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.notificationOpened
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.braze.BrazeClient
import com.zenterel.core.braze.ZenteRelBraze
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.qualifier.named
import timber.log.Timber

class PushNotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved on first access, not at construction. A missing "analytics" binding is caught,
     * logged at info level and becomes null, so the receiver never crashes for lack of it.
     */
    private val analytics: AnalyticsType? by lazy {
        try {
            inject<AnalyticsType>(named("analytics")).value
        } catch (ex: NoBeanDefFoundException) {
            Timber.i(ex)
            null
        }
    }

    /**
     * Same lazy, null-on-missing lookup, under the "tracking" qualifier.
     */
    private val tracking: RudderstackClientType? by lazy {
        try {
            inject<RudderstackClientType>(named("tracking")).value
        } catch (ex: NoBeanDefFoundException) {
            Timber.i(ex)
            null
        }
    }

    /**
     * Membership check only; any other action returns early before Braze is involved.
     */
    private val actionsAllowed = listOf(
        "com.braze.push.intent.NOTIFICATION_RECEIVED",
        "com.braze.push.intent.NOTIFICATION_OPENED",
        "com.braze.push.intent.NOTIFICATION_DELETED",
        "com.braze.push.intent.NOTIFICATION_RECEIVED",
        "com.braze.push.intent.NOTIFICATION_OPENED",
        "com.braze.push.intent.NOTIFICATION_DELETED"
    )

    override fun onReceive(context: Context, intent: Intent) {
        // An intent with no action does nothing.
        intent.action?.let {
            if (it !in actionsAllowed) return

            ZenteRelBraze.onBrazeActionReceived(context, intent) { action ->
                when (action) {
                    is BrazeClient.BrazeAction.NotificationReceived -> {
                        // For now nothing to be done
                    }
                    is BrazeClient.BrazeAction.NotificationOpened -> {
                        // The legacy event also receives the notification id, which the tracking
                        // event below does not.
                        analytics?.track(
                            CrossActionEvents.NotificationOpened(
                                action.notificationType,
                                action.notificationId,
                                action.utmSource,
                                action.utmMedium,
                                action.utmCampaign,
                                action.utmContent
                            )
                        )
                        tracking?.track(TrackingEvent.notificationOpened(action.notificationType, action.utmSource, action.utmMedium, action.utmCampaign, action.utmContent))
                    }
                    is BrazeClient.BrazeAction.NotificationDeleted -> {
                        // For now nothing to be done
                    }
                    else -> Unit
                }
            }
        }
    }
}
