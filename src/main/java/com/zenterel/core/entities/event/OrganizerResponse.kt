package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

/**
 * Names match the JSON keys. logo_url and url default to null when absent.
 */
@Serializable
internal data class OrganizerResponse(
    val business_type: String,
    val id: String,
    val logo_url: String? = null,
    val name: String,
    val type: String,
    val url: String? = null,
)
