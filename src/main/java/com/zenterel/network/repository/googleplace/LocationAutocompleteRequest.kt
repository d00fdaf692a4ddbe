/*
 * Serializable payload holding a single input string for location autocomplete.
 */
package com.zenterel.network.repository.googleplace

import kotlinx.serialization.Serializable

@Serializable
data class LocationAutocompleteRequest(
    val input: String,
)
