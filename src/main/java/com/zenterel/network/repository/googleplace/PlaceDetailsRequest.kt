/*
 * Holds a place id string and a language string, serializable with kotlinx.serialization.
 */
package com.zenterel.network.repository.googleplace

import kotlinx.serialization.Serializable

@Serializable
data class PlaceDetailsRequest(
    val locationGooglePlaceId: String,
    val language: String,
)
