/*
 * Holds one job ad decoded by kotlinx.serialization, whose snake_case property names double as the
 * serialized keys.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

/**
 * With default Json settings, properties that have defaults may be absent from the input and take
 * that default, so status becomes the enum name of JobStatus.STATUS_UNSPECIFIED; other properties,
 * nullable ones included, must be present or decoding fails.
 */
@Serializable
data class JobAdResponseItem(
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
    val position_category: String,
    val employment_type: String?,
    val company_url: String?,
    val company_business_type: String?,
    val company_logo: String?,
    val work_experience: String,
    val company_id: String?,
    val matched_criteria: List<CriterionField>?,
    val location_objects: List<LocationObject>? = null,
    val apply_type: String = "APPLY_TYPE_UNSPECIFIED",
    val apply_format: String = "APPLY_FORMAT_UNSPECIFIED",
    val is_archived: Boolean = false,
    val expected_archive_time: String? = null,
    val status: String = JobStatus.STATUS_UNSPECIFIED.name,
    val is_partner: Boolean = false,
    val state_update_time: String? = null
)
