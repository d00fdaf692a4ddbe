/*
 * Maps a ShortListResponse onto a ShortList model, putting empty strings, zero or false in place
 * of absent optional fields; the JvmName annotation sets the Java-facing class name.
 */
@file:JvmName("ShortListKt")

package com.zenterel.core.entities.job

fun ShortListResponse.toModel() = ShortList(
    applicationDeadline = application_deadline,
    candidateCount = candidate_count,
    companyBusinessType = company_business_type ?: "",
    remoteType = remote_type,
    companyLogo = company_logo ?: "",
    companyName = company_name,
    companyUrl = company_url ?: "",
    contractDuration = contract_duration ?: 0,
    contractType = contract_type,
    employmentType = employment_type ?: "",
    firstActivatedAt = first_activated_at ?: "",
    id = id,
    locationInfo = location_info,
    offerUrl = offer_url,
    positionCategory = position_category,
    privateOffer = private_offer ?: false,
    startDate = start_date ?: "",
    title = title,
    workExperience = work_experience,
    locations = location_objects?.mapNotNull { it.toNullableModel() }
        ?: listOf(),
    companyId = company_id,
    statusUpdateTime = state_update_time,
)
