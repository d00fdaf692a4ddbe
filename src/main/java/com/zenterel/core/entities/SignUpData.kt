package com.zenterel.core.entities

/**
 * All data in order to sign up a user
 */
data class SignUpData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val schoolId: String,
    val yearOfGraduation: Int,
    val courses: List<Course>,
    val studyLevelId: String,
)
