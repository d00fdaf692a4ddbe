/*
 * Holds one set of chosen search filters as plain values, with every list starting empty,
 * studentSchoolId starting null and every flag starting false.
 */
package com.zenterel.core.entities.filter

/**
 * Every field but sortByTime is var, so a selection can be edited in place; sortByTime is fixed at
 * construction, so changing it needs copy().
 */
data class AlgoliaSelectedFilters(
    var contractTypes: List<String> = emptyList(),
    var positionCategories: List<String> = emptyList(),
    var locations: List<String> = emptyList(),
    var companySectors: List<String> = emptyList(),
    var businessTypes: List<String> = emptyList(),
    var startDates: List<StartDate> = emptyList(),
    var workExperienceCodes: List<String> = emptyList(),
    var locales: List<String> = emptyList(),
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
    val sortByTime: Boolean = false,
)
