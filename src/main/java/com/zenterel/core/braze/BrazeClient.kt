/*
 * Declares a user-id setter and a sealed hierarchy of push-notification events, each identified by
 * a notification type and id.
 */
package com.zenterel.core.braze

interface BrazeClient {
    fun setUserId(userId: String)

    sealed class BrazeAction {
        abstract val notificationType: String
        abstract val notificationId: String
        // The utm fields start null and are mutable; only NotificationOpened takes them as
        // constructor parameters, so received and deleted events keep null unless set afterwards.
        open var utmSource: String? = null
        open var utmMedium: String? = null
        open var utmContent: String? = null
        open var utmCampaign: String? = null

        data class NotificationReceived(
            override val notificationType: String,
            override val notificationId: String
        ) : BrazeAction()

        data class NotificationOpened(
            override val notificationType: String,
            override var notificationId: String,
            override var utmSource: String?,
            override var utmMedium: String?,
            override var utmContent: String?,
            override var utmCampaign: String?
        ) : BrazeAction()

        data class NotificationDeleted(
            override val notificationType: String,
            override val notificationId: String
        ) : BrazeAction()
    }
}
