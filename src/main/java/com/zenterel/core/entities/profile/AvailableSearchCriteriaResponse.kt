/*
 * Decodes the four option lists offered as search criteria.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so an absent JSON key yields an empty list.
 */
@Serializable
data class AvailableSearchCriteriaResponse(
    val company_categories: List<CompanyCategoryAvailableResponse> = emptyList(),
    val contract_types: List<ContractTypeResponse> = emptyList(),
    val company_business_types: List<CompanyBusinessTypeResponse> = emptyList(),
    val position_categories: List<PositionCategoryAvailableResponse> = emptyList(),
)
