/*
 * Serializable location whose country, region, sub_region and city are all optional and default to
 * null.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class LocationObject(
    val country: String? = null,
    val region: String? = null,
    val sub_region: String? = null,
    val city: String? = null,
)
