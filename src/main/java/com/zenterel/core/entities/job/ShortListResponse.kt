/*
 * Models one shortlisted job offer as a serializable data class whose snake_case property names
 * are also the serialized keys.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

/**
 * Only properties with a null default may be left out of the input; under default decoder settings
 * every other property, nullable or not, must appear.
 */
@Serializable
data class ShortListResponse(
    val application_deadline: String,
    val candidate_count: Int,
    val company_business_type: String?,
    val remote_type: String? = null,
    val company_logo: String?,
    val company_name: String,
    val company_url: String?,
    val contract_duration: Int?,
    val contract_type: String,
    val employment_type: String?,
    val first_activated_at: String?,
    val id: String,
    val location_info: String,
    val offer_url: String,
    val position_category: String,
    val private_offer: Boolean?,
    val start_date: String?,
    val title: String,
    val work_experience: String,
    val location_objects: List<LocationObject>? = null,
    val company_id: String? = null,
    val state_update_time: String? = null
)
