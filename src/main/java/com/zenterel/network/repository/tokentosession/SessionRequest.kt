/*
 * Holds the JSON body for the session call: only token must be given, and the profile fields
 * default to null.
 */
package com.zenterel.network.repository.tokentosession

import kotlinx.serialization.Serializable

@Serializable
data class SessionRequest(
    val token: String?,
    val year_of_graduation: Int? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val course_ids: List<String>? = null,
    val study_level_id: String? = null,
)
