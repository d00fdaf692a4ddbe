/*
 * Builds TrackingEvent instances for actions shared across screens, as extension functions on
 * TrackingEvent's companion. Each one sets a fixed event name, optionally a screen, and an extra
 * map of properties. Optional inputs that are null are left out of that map rather than stored as
 * null.
 */
package com.zenterel.analytics.events

fun TrackingEvent.Companion.help(eventScreen: String) =
    TrackingEvent(name = "help_click", eventScreen = eventScreen)

fun TrackingEvent.Companion.notificationApproval(
    status: TrackingEvent.NotificationStatus,
    eventScreen: String,
) = TrackingEvent(
    name = "notification_approve",
    eventScreen = eventScreen,
    extra = mapOf("status" to status.status),
)

fun TrackingEvent.Companion.lowSatisfactionGradePopupClick(
    eventScreen: String,
) = TrackingEvent(
    name = "mobile_popup_email_feedback_click",
    eventScreen = eventScreen,
)

/**
 * With no grade, extra is null rather than an empty map.
 */
fun TrackingEvent.Companion.satisfactionGradePopupClick(
    eventScreen: String,
    satisfactionGrade: Int? = null,
) = TrackingEvent(
    name = "satisfaction_grade_popup_click",
    eventScreen = eventScreen,
    extra = satisfactionGrade?.let { mapOf("satisfaction_grade" to it) },
)

fun TrackingEvent.Companion.notificationOpened(
    notificationType: String,
    utmSource: String? = null,
    utmMedium: String? = null,
    utmCampaign: String? = null,
    utmContent: String? = null,
): TrackingEvent {
    // The notification identifier is always present. Each UTM value is added only when it is
    // non-null, so an open with no UTM data gives a single-entry map.
    val properties = mutableMapOf<String, Any>("notification_identifier" to notificationType)
    if (utmSource != null) properties["utm_source"] = utmSource
    if (utmMedium != null) properties["utm_medium"] = utmMedium
    if (utmCampaign != null) properties["utm_campaign"] = utmCampaign
    if (utmContent != null) properties["utm_content"] = utmContent

    return TrackingEvent(
        name = "notification_open",
        eventScreen = null,
        extra = properties,
    )
}

fun TrackingEvent.Companion.universalLinkOpened(
    screenName: String,
    utmSource:String?,
    utmMedium:String? ,
    utmCampaign: String?,
    contentId: String?,
) = TrackingEvent(
    name = "universal_link_open",
    eventScreen = null,
    extra = buildMap {
        // Unlike notificationOpened, this map carries the landing screen and the content id but no
        // utm_content. Null inputs are skipped, so the map holds one to five entries.
        put("landing_screen", screenName)
        if (contentId != null) {
            put("content_id", contentId)
        }
        if (utmSource != null) {
            put("utm_source", utmSource)
        }
        if (utmMedium != null) {
            put("utm_medium", utmMedium)
        }
        if (utmCampaign != null) {
            put("utm_campaign", utmCampaign)
        }
    },
)
