/*
 * Holds a user's selected search filters as lists of string keys, each empty by default, plus an
 * optional student school id and a sort map from a field name to an integer, so callers set only
 * the criteria they need.
 */
package com.zenterel.core.entities.filter

data class SelectedFiltersRequest(
    val contract_types: List<String> = emptyList(),
    val study_levels: List<String> = emptyList(),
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
    val student_school_id: String? = null,
    val sort: Map<String, Int> = emptyMap(),
) {
    companion object {
        /**
         * A compile-time constant read through the class without an instance; its value fits as a
         * key in the sort map.
         */
        const val SORT_BY_TIME = "first_activated_at"
    }
}
