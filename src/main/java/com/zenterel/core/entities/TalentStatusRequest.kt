/*
 * Serializable payload pairing a student profile id with a shortlist opt-in flag;
 * kotlinx.serialization uses the snake_case property names as keys.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class TalentStatusRequest(
    val student_profile_id: String,
    val is_shortlist_optin: Boolean
)
