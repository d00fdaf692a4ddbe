/*
 * Converts a decoded search response into the SearchAdPage model by mapping each ad through its
 * own toModel and carrying over the page token and total size.
 */
package com.zenterel.core.entities.job

fun SearchAdResponse.toModel(): SearchAdPage = SearchAdPage(
    jobList = this.job_ads.map { it.toModel() }.toMutableList(),
    token = this.next_page_token,
    totalSize = this.total_size,
    facets = Facets(
        positionCategories = facets?.position_categories ?: emptyMap(),
        companyCategories = facets?.company_categories ?: emptyMap(),
        companyBusinessTypes = facets?.company_business_types ?: emptyMap(),
        contractTypes = facets?.contract_types ?: emptyMap(),
        locations = facets?.locations ?: emptyMap(),
        locales = facets?.locales ?: emptyMap(),
        startDates = facets?.start_dates ?: emptyMap(),
        studyLevels = facets?.study_levels ?: emptyMap(),
        contractDuration = facets?.contract_durations ?: emptyMap(),
    ),
)
