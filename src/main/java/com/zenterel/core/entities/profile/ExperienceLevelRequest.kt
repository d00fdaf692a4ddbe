package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

/**
 *  Data-class for [ExperienceLevel] request.
 *
 *  @property key experience level key.
 *  @property name experience level name.
 *
 */
@Serializable
data class ExperienceLevelRequest(
    val key: String? = null,
    val name: String? = null
)
