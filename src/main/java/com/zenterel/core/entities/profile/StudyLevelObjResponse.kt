/*
 * Serializable study level whose id, key and name are required, with no defaults.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class StudyLevelObjResponse(
    val id: String,
    val key: String,
    val name: String
)
