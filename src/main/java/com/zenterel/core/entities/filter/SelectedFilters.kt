package com.zenterel.core.entities.filter

import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.PositionCategory

/**
 * Every property has a default, so SelectedFilters() has all lists empty, every flag false and
 * studentSchoolId null. Equality and hashCode cover all properties, including the mutable ones,
 * and sortByTime can only be changed through copy().
 */
data class SelectedFilters (
    var contractTypes: List<ContractFilter> = emptyList(),
    var studyLevel: List<AvailableStudyLevel> = emptyList(),
    var positionCategories: List<PositionCategory> = emptyList(),
    var locations: List<Location> = emptyList(),
    var companySectors: List<CompanyCategory> = emptyList(),
    var businessTypes: List<CompanyBusinessType> = emptyList(),
    var startDates: List<StartDate> = emptyList(),
    var workExperienceCodes: List<String> = emptyList(),
    var locales: List<AvailableLanguage> = emptyList(),
    var contractDurations: List<ContractDuration> = emptyList(),
    var schoolIds: List<String> = emptyList(),
    var studentSchoolId: String? = null,
    var tags: List<String> = emptyList(),
    var excludedCountries: List<String> = emptyList(),
    var remoteTypes: List<String> = emptyList(),
    var curriculumIds: List<String> = emptyList(),
    var easyApply: Boolean = false,
    var exclusive: Boolean = false,
    var partner: Boolean = false,
    val sortByTime: Boolean = false
)
