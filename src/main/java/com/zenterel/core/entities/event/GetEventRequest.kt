/*
 * Serializable request body that carries one event identifier under the snake_case key event_id.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
internal data class GetEventRequest(
    val event_id: String
)
