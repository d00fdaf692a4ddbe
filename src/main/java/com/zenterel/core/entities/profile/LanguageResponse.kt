/*
 * Serializable pair of an optional language code and level, both defaulting to null.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class LanguageResponse(
    val code: String? = null,
    val level: String? = null
)
