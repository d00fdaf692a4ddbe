/*
 * Serializable tree of contract filters, nested through sub_categories.
 */
package com.zenterel.core.entities.filter

import kotlinx.serialization.Serializable

/**
 * Only sub_categories lacks a default, so constructor calls must supply it.
 */
@Serializable
data class ContractFilterResponse(
    val key: String? = null,
    val name: String? = null,
    val id: String? = null,
    val sub_categories: List<ContractFilterResponse>?,
)
