/*
 * Wraps a single PlaceResponse under the serialized key "place".
 */
package com.zenterel.network.repository.googleplace

import kotlinx.serialization.Serializable

@Serializable
data class PlacesDetailsResponse(
    val place: PlaceResponse,
)
