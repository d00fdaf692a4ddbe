/*
 * Wraps one study level object under the study_level key for kotlinx serialization.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class StudyLevelResponse(
    val study_level: StudyLevelObjResponse,
)
