/*
 * Serializable contract type record with key, name and search_key strings.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ContractTypeResponse(
        val key: String,
        val name: String,
        val search_key: String
)
