/*
 * Serializable payload carrying a single study level id, sent as a string.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class RequestEditStudyLevel(
    val study_level_id: String,
)
