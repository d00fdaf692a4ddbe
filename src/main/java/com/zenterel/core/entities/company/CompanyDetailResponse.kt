/*
 * Serializable form of the company data as received, which toModel copies into CompanyDetail.
 */
package com.zenterel.core.entities.company

import kotlinx.serialization.Serializable

@Serializable
data class CompanyDetailResponse(
    val name: String,
    val logo: String,
    val url: String? = null
)
