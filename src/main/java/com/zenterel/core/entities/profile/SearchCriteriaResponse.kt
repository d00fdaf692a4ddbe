/*
 * Holds decoded search criteria: a flag, an optional start string, one contract duration and
 * several lists.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

/**
 * Only contract_duration has no default, so decoding fails if that key is missing.
 */
@Serializable
data class SearchCriteriaResponse(
    val abroad_only: Boolean = false,
    val start_at: String? = null,
    val company_categories: List<CompanyCategoryResponse> = listOf(),
    val contract_duration: ContractDurationResponse,
    val contract_types: List<ContractTypeResponse> = listOf(),
    val experience_levels: List<ExperienceLevelResponse> = listOf(),
    val locations: List<LocationResponse> = listOf(),
    val position_categories: List<PositionCategoryResponse> = listOf()
)
