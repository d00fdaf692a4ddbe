/*
 * Holds the detailed fields of a job ad as one immutable value that kotlinx.serialization can
 * decode and encode; with no renaming, the snake_case property names are the serialized keys.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

/**
 * Under default Json settings, properties with defaults may be missing from input, while those
 * without defaults, nullable ones included, must be present; status falls back to the name of
 * JobStatus.STATUS_UNSPECIFIED.
 */
@Serializable
data class JobAdDetailedResponse(
    val company_name: String,
    val contract_duration: Int,
    val contract_type: String,
    val remote_type: String? = null,
    val first_activated_at: String,
    val location_info: String,
    val offer_url: String,
    val jt_offer_page: String? = "",
    val private_offer: Boolean?,
    val start_date: String?,
    val title: String,
    val id: String,
    val description: String,
    val position_category: String,
    val employment_type: String?,
    val company_url: String?,
    val company_business_type: String?,
    val company_logo: String?,
    val work_experience: String,

    val fast_apply: Boolean,
    val company_id: String?,

    val matched_criteria: List<CriterionField>? = emptyList(),
    val apply_type: String = "APPLY_TYPE_UNSPECIFIED",
    val apply_format: String = "APPLY_FORMAT_UNSPECIFIED",
    val status: String = JobStatus.STATUS_UNSPECIFIED.name,
    val is_archived: Boolean = false,
    val is_partner: Boolean = false,
    val state_update_time: String? = null
)
