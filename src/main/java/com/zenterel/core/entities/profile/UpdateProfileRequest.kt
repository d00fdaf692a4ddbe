/*
 * Serializable profile update; its snake_case property names serve directly as the serialized
 * field keys.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(
	val first_name: String,
	val last_name: String,
	val school_id: String,
	val year_of_graduation: Int,
	val course_ids: List<String>
)
