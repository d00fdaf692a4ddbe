/*
 * Kotlinx-serializable pair of strings whose property names, such as study_level, become
 * serialized keys.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class AvailableFilterStudyLevelResponse(
    val study_level: String,
    val name: String
)
