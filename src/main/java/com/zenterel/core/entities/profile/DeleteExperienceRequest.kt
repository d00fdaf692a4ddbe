/*
 * Serializable request body carrying a single experience id string.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class DeleteExperienceRequest(
        val id: String,
)
