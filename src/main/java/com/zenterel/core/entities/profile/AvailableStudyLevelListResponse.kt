/*
 * Wraps the study_levels array; with no default, the key is required when decoding.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class AvailableStudyLevelListResponse(
    val study_levels: List<AvailableStudyLevelResponse>,
)
