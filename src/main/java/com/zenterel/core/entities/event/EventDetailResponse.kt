/*
 * Serializable wrapper that nests the event payload under an "event" key.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
data class EventDetailResponse(

        val event: EventResponse
)
