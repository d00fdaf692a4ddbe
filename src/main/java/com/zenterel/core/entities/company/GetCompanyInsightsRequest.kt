/*
 * Serializable request body that carries only a company name.
 */
package com.zenterel.core.entities.company

import kotlinx.serialization.Serializable

@Serializable
data class GetCompanyInsightsRequest(
    val company_name: String
)
