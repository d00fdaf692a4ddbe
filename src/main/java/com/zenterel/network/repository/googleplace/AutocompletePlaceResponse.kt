/*
 * Serializable place suggestion; each property name, snake_case included, is used as its JSON key.
 */
package com.zenterel.network.repository.googleplace

import kotlinx.serialization.Serializable

@Serializable
data class AutocompletePlaceResponse(
    val description: String,
    val location_google_place_id: String,
)
