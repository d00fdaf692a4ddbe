/*
 * Holds a place result's address component list; the snake_case property name matches the JSON
 * key, since no @SerialName renames it.
 */
package com.zenterel.network.repository.googleplace

import kotlinx.serialization.Serializable

@Serializable
data class GooglePlaceResultResponse(
    val address_components: List<AddressComponents>
)
