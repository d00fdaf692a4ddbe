@file:JvmName("ShortListKt")

package com.zenterel.core.entities.job

/**
 * Missing optional fields become "", 0 or false rather than null. A null location_objects gives an
 * empty list, and entries whose toNullableModel() returns null are dropped.
 */
fun ShortListResponse.toModel() = ShortList(
    application_deadline = application_deadline,
    candidate_count = candidate_count,
    company_business_type = company_business_type ?: "",
    remote_type = remote_type,
    company_logo = company_logo ?: "",
    company_name = company_name,
    company_url = company_url ?: "",
    contract_duration = contract_duration ?: 0,
    contract_type = contract_type,
    employment_type = employment_type ?: "",
    first_activated_at = first_activated_at ?: "",
    id = id,
    location_info = location_info,
    offer_url = offer_url,
    position_category = position_category,
    private_offer = private_offer ?: false,
    start_date = start_date ?: "",
    title = title,
    work_experience = work_experience,
    location_objects = location_objects?.mapNotNull { it.toNullableModel() }
        ?: listOf(),
    company_id = company_id,
    state_update_time = state_update_time,
)
