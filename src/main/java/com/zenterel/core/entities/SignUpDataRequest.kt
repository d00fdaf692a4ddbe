/*
 * Carries the values needed to create an account as one serializable request object.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys unchanged, and since no field has a default,
 * decoding requires every field.
 */
@Serializable
data class SignUpDataRequest (
    val first_name: String,
    val last_name: String,
    val email: String,
    val password: String,
    val school_id: String,
    val year_of_graduation: Int,
    val terms_of_service: String,
    val course_ids: List<String>,
    val connect_key: String,
    val connect_secret: String,
    val study_level_id: String,
)
