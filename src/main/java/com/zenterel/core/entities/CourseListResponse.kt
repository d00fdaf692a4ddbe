/*
 * Serializable wrapper that carries a list of course entries.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class CourseListResponse(
    val courses: List<CourseResponse>
)
