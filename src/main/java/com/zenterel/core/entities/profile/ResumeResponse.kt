/*
 * Serializable resume result whose name and URL decode as null when absent.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ResumeResponse(
    val file_name: String? = null,
    val url: String? = null
)
