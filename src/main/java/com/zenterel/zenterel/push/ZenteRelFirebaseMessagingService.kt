/*
 * Turns incoming FCM messages into notifications that open MainActivity when tapped, and forwards
 * refreshed registration tokens to the profile repository. When a message has a notification
 * payload, sendNotification builds the notification, attaches a PendingIntent whose extras are
 * copied from the message's data map, makes sure the channel exists, and posts it. New tokens are
 * saved on tokenScope, which lives as long as the service and is cancelled in onDestroy.
 */
package com.zenterel.zenterel.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_ONE_SHOT
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.zenterel.BuildConfig
import com.zenterel.zenterel.MainActivity
import com.zenterel.zenterel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import utils.CoroutineContextProvider

/**
 * Communicate with FCM server
 * onMessageReceived: receive message
 * onNewToken: register device to receive message
 * */
class ZenteRelFirebaseMessagingService : FirebaseMessagingService() {

    private val profileRepository: ProfileRepository by inject()

    /**
     * The Job lets onDestroy cancel any token save still in flight.
     */
    private val tokenScope = CoroutineScope(Dispatchers.IO + Job())

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only messages with a notification payload are shown, so data-only messages post nothing.
        // A null title or body becomes an empty string.
        remoteMessage.notification?.apply {
            sendNotification(body.orEmpty(), remoteMessage, title.orEmpty())
        }
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String) {
        // The app's version name is sent together with the token on every refresh.
        tokenScope.launch(CoroutineContextProvider.default) {
            profileRepository.savePushTokenAsync(BuildConfig.VERSION_NAME, token)
        }
    }

    private fun sendNotification(messageBody: String, remoteMessage: RemoteMessage, title: String) {
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_zenterel_logo)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setColor(getColor(R.color.purple_500))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)

        val intent = Intent(this, MainActivity::class.java)
        remoteMessage.run {
            // Extras are added only when the data map holds "click-action". Without it, a tap
            // opens MainActivity with no extras. Each listed key is copied only if present.
            val clickAction = remoteMessage.data["click-action"]
            if (clickAction != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("click-action", clickAction)
                intent.addExtraIfExist(remoteMessage, "notification_identifier")
                intent.addExtraIfExist(remoteMessage, "notification-type")
                intent.addExtraIfExist(remoteMessage, "utm_source")
                intent.addExtraIfExist(remoteMessage, "utm_medium")
                intent.addExtraIfExist(remoteMessage, "utm_campaign")
                intent.addExtraIfExist(remoteMessage, "utm_content")
                intent.putExtra("isClickActionFromNotif", true)
            }
        }

        // Every notification uses request code 0, so FLAG_UPDATE_CURRENT overwrites the extras of
        // an earlier intent that is still pending. FLAG_ONE_SHOT lets the intent fire only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, FLAG_IMMUTABLE or FLAG_ONE_SHOT or FLAG_UPDATE_CURRENT)
        notificationBuilder.setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Creating a channel whose id already exists leaves it
        // unchanged, so repeating this for each message does not reset it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new notification replace the one shown before, instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Copies data[name] into the extra with the same name, and skips the key when it is absent.
     */
    private fun Intent.addExtraIfExist(remoteMessage: RemoteMessage, name: String) {
        remoteMessage.data[name]?.run { putExtra(name, this) }
    }

    override fun onDestroy() {
        tokenScope.cancel()
        super.onDestroy()
    }
}
