/*
 * Serializable response wrapper that nests a company's additional details under a single company
 * field.
 */
package com.zenterel.core.entities.company

import kotlinx.serialization.Serializable

@Serializable
data class GetCompanyResponse(
    val company: CompanyAdditionalDetailsResponse,
)
