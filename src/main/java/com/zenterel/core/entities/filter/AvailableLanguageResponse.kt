/*
 * Serializable language code and display-name pair, read and written through
 * kotlinx.serialization.
 */
package com.zenterel.core.entities.filter

import kotlinx.serialization.Serializable

@Serializable
data class AvailableLanguageResponse(
    val code: String,
    val name: String,
)
