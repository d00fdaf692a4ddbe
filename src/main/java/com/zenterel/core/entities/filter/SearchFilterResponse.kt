/*
 * Holds the set of search filter options, read with kotlinx.serialization, as lists of option
 * entries plus a map from location strings to integers.
 */
package com.zenterel.core.entities.filter

import com.zenterel.core.entities.profile.AvailableFilterStudyLevelResponse
import com.zenterel.core.entities.profile.CompanyBusinessTypeResponse
import com.zenterel.core.entities.profile.CompanyCategoryAvailableResponse
import com.zenterel.core.entities.profile.PositionCategoryAvailableResponse
import kotlinx.serialization.Serializable

/**
 * Each property has an empty default, so a payload that leaves out any key still decodes. The
 * snake_case property names serve as the serialized key names.
 */
@Serializable
data class SearchFilterResponse(
    val position_categories: List<PositionCategoryAvailableResponse> = emptyList(),
    val company_categories: List<CompanyCategoryAvailableResponse> = emptyList(),
    val company_business_types: List<CompanyBusinessTypeResponse> = emptyList(),
    val contract_types: List<ContractFilterResponse> = emptyList(),
    val available_languages: List<AvailableLanguageResponse> = emptyList(),
    val locations: Map<String, Int> = emptyMap(),
    val available_study_levels: List<AvailableFilterStudyLevelResponse> = emptyList(),
    val contract_durations: List<ContractDurationResponse> = emptyList(),
)
