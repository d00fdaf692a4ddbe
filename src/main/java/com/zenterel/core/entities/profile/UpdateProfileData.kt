/*
 * Holds first and last name, school ID, graduation year and course IDs as a serializable profile
 * update.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileData(
    val firstName: String,
    val lastName: String,
    val schoolId: String,
    val yearOfGraduation: Int,
    val courseIds: List<String>,
)
