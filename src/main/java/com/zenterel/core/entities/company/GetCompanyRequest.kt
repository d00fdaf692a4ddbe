/*
 * Serializable request body that carries only a single id string.
 */
package com.zenterel.core.entities.company

import kotlinx.serialization.Serializable

@Serializable
data class GetCompanyRequest(
    val id: String
)
