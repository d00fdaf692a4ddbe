/*
 * Builds tracking events for event ads: sharing one, adding it to a calendar and clicking it.
 */
package com.zenterel.analytics.events

fun TrackingEvent.Companion.eventShared(eventId: String, eventScreen: String) =
    TrackingEvent(
        name = "event_ad_share",
        eventScreen = eventScreen,
        extra = mapOf("event_id" to eventId),
    )

fun TrackingEvent.Companion.eventAddToCalendar(eventId: String, contentInfo: TrackContentInfo) =
    TrackingEvent(
        name = "event_save_to_calendar_click",
        eventScreen = null,
        extra = mutableMapOf<String, Any>("event_id" to eventId).apply { putAll(contentInfo.toMap()) },
    )

fun TrackingEvent.Companion.eventClick(
    eventId: String,
    contextButton: TrackingEvent.EventContextButton,
    eventScreen: String,
) =
    TrackingEvent(
        name = "event_ad_click",
        eventScreen = eventScreen,
        extra = mapOf("event_ad_id" to eventId, "referrer_button" to contextButton),
    )
