/*
 * Serializable wire form holding the snake_case event_id, which toModel copies into
 * ParsedEventUrl's camelCase eventId.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
data class ParseEventUrlResponse(
    val event_id: String,
)

fun ParseEventUrlResponse.toModel(): ParsedEventUrl = ParsedEventUrl(
    eventId = event_id
)
