/*
 * Serializable location payload whose fields all default to null, so decoding accepts a missing
 * key for any of them.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class LocationResponse (
    val city: String? = null,
    val country: String? = null,
    val state: String? = null,
    val sub_state: String? = null,
    val location_google_place_id: String? = null,
)
