/*
 * Request body whose key and name are both optional and default to null.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ContractTypeRequest(
    val key: String? = null,
    val name: String? = null
)
