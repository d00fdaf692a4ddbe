/*
 * A serializable request body whose snake_case property names become the JSON keys; courses are
 * sent only as id strings.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmUserDataRequest(
    val first_name: String,
    val last_name: String,
    val year_of_graduation: Int,
    val terms_of_service: Boolean,
    val course_ids: List<String>,
    val study_level_id: String
)
