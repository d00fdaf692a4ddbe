/*
 * Serializable course entry holding an identifier and a title.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class CourseResponse(
    val id: String,
    val title: String
)
