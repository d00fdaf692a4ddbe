/*
 * Serializable wrapper for the response's list of place suggestions.
 */
package com.zenterel.network.repository.googleplace

import kotlinx.serialization.Serializable

@Serializable
data class LocationAutocompleteListResponse(
    val places: List<AutocompletePlaceResponse>
)
