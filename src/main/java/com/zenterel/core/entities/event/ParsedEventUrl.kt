/*
 * Serializable model holding the event id that toModel builds from ParseEventUrlResponse.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
data class ParsedEventUrl(
    val eventId: String,
)
