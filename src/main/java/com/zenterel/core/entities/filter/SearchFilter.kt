/*
 * Holds the search filter options as one data value: each option group is a list of domain types,
 * and locations is a map from String keys to Int values.
 */
package com.zenterel.core.entities.filter

import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.core.entities.profile.PositionCategory

/**
 * Every property defaults to empty, so SearchFilter() is a filter with no options in any group.
 */
data class SearchFilter(
    val positionCategories: List<PositionCategory> = emptyList(),
    val companyCategories: List<CompanyCategory> = emptyList(),
    val companyBusinessTypes: List<CompanyBusinessType> = emptyList(),
    val contractTypes: List<ContractFilter> = emptyList(),
    val availableLanguages: List<AvailableLanguage> = emptyList(),
    val locations: Map<String, Int> = emptyMap(),
    val studyLevels: List<AvailableStudyLevel> = emptyList(),
    val contractDurations: List<ContractDuration> = emptyList(),
)
