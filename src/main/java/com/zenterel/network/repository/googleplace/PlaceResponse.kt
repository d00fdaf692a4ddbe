/*
 * Serializable record of a place's city, country, state, sub-state and place id, all non-null
 * strings.
 */
package com.zenterel.network.repository.googleplace

import kotlinx.serialization.Serializable

@Serializable
data class PlaceResponse(
    val city: String,
    val country: String,
    val location_google_place_id: String,
    val state: String,
    val sub_state: String,
)
