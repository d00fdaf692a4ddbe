/*
 * Serializable owner data whose fields default to null, so missing keys still decode.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
data class CompanyOwnerResponse(
    val id: String? = null,
    val name: String? = null,
    val logo_url: String? = null,
    val url: String? = null
)
