/*
 * Models the place-details JSON reply, decoded by kotlinx.serialization into one required result
 * object.
 */
package com.zenterel.network.repository.googleplace

import kotlinx.serialization.Serializable

@Serializable
data class GooglePlaceDetailsResponse(
    val result: GooglePlaceResultResponse
)
