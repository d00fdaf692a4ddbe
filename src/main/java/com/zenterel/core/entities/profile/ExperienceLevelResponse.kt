package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

/**
 *  Data-class for [ExperienceLevel] response.
 *
 *  @property key experience level key.
 *  @property name experience level name.
 *
 */
@Serializable
data class ExperienceLevelResponse(
    val key: String? = null,
    val name: String? = null
)
