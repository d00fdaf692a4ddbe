/*
 * Holds one search request for ads: an optional text query, a page size and token, many string
 * filter lists, two flags, an optional sort map and one required school id, sent or read as
 * snake_case keys.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, omitted lists decode as empty, flags as false and sort as null;
 * query, page_size, page_token and student_school_id have no default, so decoding fails when they
 * are absent.
 */
@Serializable
data class SearchAdRequest(
    val query: String?,
    val page_size: Int?,
    val page_token: String?,
    val contract_types: List<String> = emptyList(),
    val position_categories: List<String> = emptyList(),
    val locations: List<String> = emptyList(),
    val company_sectors: List<String> = emptyList(),
    val company_business_types: List<String> = emptyList(),
    val start_dates: List<String> = emptyList(),
    val work_experience_codes: List<String> = emptyList(),
    val locales: List<String> = emptyList(),
    val contract_durations: List<String> = emptyList(),
    val school_ids: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    val excluded_countries: List<String> = emptyList(),
    val remote_types: List<String> = emptyList(),
    val curriculum_ids: List<String> = emptyList(),
    val student_school_id: String,
    val appliable_on_the_platform: Boolean = false,
    val is_private: Boolean = false,
    val partner_school_ids: List<String> = emptyList(),
    val sort: Map<String, Int>? = null,
    val study_levels: List<String> = emptyList(),
)
