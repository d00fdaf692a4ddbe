/*
 * Wraps a study level under a single study_level field so kotlinx.serialization can decode it.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class UserStudyLevelResponse(
    val study_level: StudyLevelResponse,
)
