/*
 * Wraps the Braze SDK instance for the given context and handles Braze push broadcast intents.
 * onBrazeActionReceived reads the notification id, type and utm values from the intent's "extra"
 * bundle and logs them. For an opened notification it hands a NotificationOpened event to the
 * caller's callback before letting Braze route the user; received and deleted intents are only
 * logged. setUserId forwards the id to Braze's changeUser.
 */
package com.zenterel.core.braze

import android.app.Application
import android.content.Context
import android.content.Intent

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.push.BrazeNotificationUtils

import timber.log.Timber

class ZenteRelBraze(context: Context) : BrazeClient {
    private val braze = Braze.getInstance(context)

    companion object {
        const val notificationIdTag = "notification_identifier"
        // A single shared callback with both boolean flags enabled, created once with the
        // companion; it only sees activity events after the caller registers it on the
        // Application.
        val lifecycleCallback: Application.ActivityLifecycleCallbacks =
            BrazeActivityLifecycleCallbackListener(true, true)

        fun onBrazeActionReceived(
            context: Context,
            intent: Intent,
            onNotificationOpened: (BrazeClient.BrazeAction) -> Unit
        ) {
            val action = intent.action
            Timber.d("Received intent with action $action")

            val extra = intent.getBundleExtra("extra")
            // Falls back to a nil UUID when the push carries no identifier
            val notificationId =
                extra?.getString(notificationIdTag) ?: "00000000-0000-0000-0000-000000000000"
            // A missing bundle or key gives an empty type, while the utm values below stay null.
            val notificationType = extra?.getString("notification-type") ?: ""
            val utmSource = extra?.getString("utm_source")
            val utmMedium = extra?.getString("utm_medium")
            val utmContent = extra?.getString("utm_content")
            val utmCampaign = extra?.getString("utm_campaign")

            Timber.d("Received: notification-type = $notificationType")
            Timber.d("Received: notification-id = $notificationId")

            when (action) {
                "com.braze.push.intent.NOTIFICATION_RECEIVED" -> {
                    Timber.d("Received push notification.")
                }
                "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                    Timber.d("opened push notification.")
                    onNotificationOpened(
                        BrazeClient.BrazeAction.NotificationOpened(
                            notificationType = notificationType,
                            notificationId = notificationId,
                            utmSource = utmSource,
                            utmMedium = utmMedium,
                            utmContent = utmContent,
                            utmCampaign = utmCampaign
                        )
                    )
                    // Runs after the callback, so the caller sees the event before Braze routes
                    // the user from the opened intent.
                    BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent)
                }
                "com.braze.push.intent.NOTIFICATION_DELETED" -> {
                    Timber.d("Received push notification deleted intent.")
                }
                else -> Timber.d("Ignoring intent with unsupported action $action")
            }
        }
    }

    override fun setUserId(userId: String) {
        braze.changeUser(userId)
    }
}
