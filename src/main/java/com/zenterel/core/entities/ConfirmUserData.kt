/*
 * Holds the name, graduation year, study level and chosen courses being confirmed, as domain
 * values.
 */
package com.zenterel.core.entities

data class ConfirmUserData(
    val firstName: String,
    val lastName: String,
    val yearOfGraduation: Int,
    val courses: List<Course>,
    val studyLevelId: String
)
