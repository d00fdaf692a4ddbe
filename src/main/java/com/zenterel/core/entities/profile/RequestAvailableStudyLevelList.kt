/*
 * Serializable payload pairing a country with a school id that may be null.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class RequestAvailableStudyLevelList(
    val country: String,
    val school_id: String?,
)
