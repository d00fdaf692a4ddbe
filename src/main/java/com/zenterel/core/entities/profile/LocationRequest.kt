/*
 * Carries a location as five nullable strings, each defaulting to null, serializable with
 * kotlinx.serialization.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class LocationRequest(
    val city: String? = null,
    val country: String? = null,
    val state: String? = null,
    val sub_state: String? = null,
    val location_google_place_id: String? = null
)
