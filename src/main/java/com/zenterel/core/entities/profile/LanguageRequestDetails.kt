/*
 * Serializable entry of optional code and level strings, each defaulting to null when omitted.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class LanguageRequestDetails(
    val code: String? = null,
    val level: String? = null,
)
