/*
 * Serializable request body for a course list, keyed by school and name.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class CourseListRequest(
    val school_id: String,
    val name: String
)
