/*
 * Deserializes a page of event cards and converts its regular events into domain models.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
data class EventListResponse(
    val pinned_events: List<EventCardResponse> = emptyList(),
    val events: List<EventCardResponse> = emptyList(),
    val next_page_token: String? = null,
    val size: Int = 0
)

fun EventListResponse.toModels(): List<EventCard> {
    /**
     * Pinned events are skipped; order is kept.
     */
    return events.map(EventCardResponse::toModel)
}
