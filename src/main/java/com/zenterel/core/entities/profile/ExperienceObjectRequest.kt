package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

/**
 *  Data-class for [ExperienceObject].
 *
 */
@Serializable
data class ExperienceObjectRequest(
    val experience: ExperienceRequest
)
