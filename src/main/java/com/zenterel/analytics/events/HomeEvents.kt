/*
 * Builds tracking events for home feed interactions: locked search criteria, infinite scroll, job
 * ad description folding, pull to refresh and shortlist answers.
 */
package com.zenterel.analytics.events

fun TrackingEvent.Companion.feedLockedSearchCriteria(eventScreen: String) =
    TrackingEvent(name = "feed_locked_search_criteria_click", eventScreen = eventScreen)

fun TrackingEvent.Companion.infiniteScroll(
    status: String,
    eventScreen: String,
) =
    TrackingEvent(
        name = "infinite_scroll",
        eventScreen = eventScreen,
        extra = mapOf("status" to status),
    )

fun TrackingEvent.Companion.jobAdDetailDescriptionClick(
    status: TrackingEvent.JobAdDescriptionFoldStatus,
    content: TrackContentInfo,
    eventScreen: String,
) = TrackingEvent(
    name = "job_ad_detail_description_click",
    eventScreen = eventScreen,
    extra =
    content.toMap().toMutableMap<String, Any>().apply {
        put("content", status.statusName)
    },
)

fun TrackingEvent.Companion.pullToRefresh(eventScreen: String) =
    TrackingEvent(name = "pull_to_refresh", eventScreen = eventScreen)

fun TrackingEvent.Companion.shortlistAnswer(
    accepted: Boolean,
    id: String,
    eventScreen: String,
) =
    TrackingEvent(
        name = "shortlist_answer",
        eventScreen = eventScreen,
        extra =
        mapOf(
            "shortlist_id" to id,
            "status" to if (accepted) "accepted" else "rejected",
        ),
    )
