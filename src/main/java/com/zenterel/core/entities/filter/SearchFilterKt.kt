/*
 * Converts a SearchFilterResponse into a SearchFilter by passing each list element through its own
 * toModel extension.
 */
@file:JvmName("SearchFilterKt")

package com.zenterel.core.entities.filter

import com.zenterel.core.entities.profile.toModel

fun SearchFilterResponse.toModel(): SearchFilter {
    // Each list keeps its order and length, locations is passed across unconverted, and
    // available_study_levels fills studyLevels.
    return SearchFilter(
        positionCategories = position_categories.map { it.toModel() },
        companyCategories = company_categories.map { it.toModel() },
        companyBusinessTypes = company_business_types.map { it.toModel() },
        contractTypes = contract_types.map { it.toModel() },
        availableLanguages = available_languages.map { it.toModel() },
        locations = locations,
        studyLevels = available_study_levels.map { it.toModel() },
        contractDurations = contract_durations.map { it.toModel() }
    )
}
