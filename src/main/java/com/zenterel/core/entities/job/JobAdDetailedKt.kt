/*
 * Maps the network response for a job offer to JobAdDetailed and maps the model back to a request
 * that carries only its id. Null response fields get fallbacks such as empty strings, false, an
 * empty list or DateUtils.ASAP, and an unknown status is logged and becomes STATUS_UNSPECIFIED
 * instead of failing the mapping.
 */
@file:JvmName("JobAdDetailedKt")

package com.zenterel.core.entities.job

import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty

import timber.log.Timber

/**
 * isEarlyApplicant is not passed here, so the constructor default derives it from
 * first_activated_at.
 */
fun JobAdDetailedResponse.toModel(): JobAdDetailed {
    return JobAdDetailed(
        companyName = company_name,
        contractDuration = contract_duration,
        contractType = contract_type,
        remoteType = remote_type,
        firstActivatedAt = first_activated_at,
        locationInfo = location_info,
        offerUrl = offer_url,
        jtOfferPage = jt_offer_page.takeIf { it.isNotNullNorEmpty() },
        privateOffer = private_offer ?: false,
        startDate = start_date ?: DateUtils.ASAP,
        title = title,
        id = id,
        description = description,
        positionCategory = position_category,
        employmentType = employment_type ?: "",
        companyUrl = company_url ?: "",
        companyBusinessType = company_business_type ?: "",
        companyLogo = company_logo ?: "",
        workExperience = work_experience,
        fastApply = fast_apply,
        companyId = company_id,
        matchedCriteria = matched_criteria ?: listOf(),
        applyType = apply_type.toApplyType(),
        applyFormat = apply_format.toApplyFormat(),
        status = try {
            // valueOf throws for any name that is not an exact, case-sensitive match for a
            // constant.
            JobStatus.valueOf(status)
        } catch (e: Throwable) {
            Timber.e(e, "unknown status : $status")
            JobStatus.STATUS_UNSPECIFIED
        },
        isArchived = is_archived,
        isPartner = is_partner,
        statusUpdateTime = state_update_time,
    )
}

fun JobAdDetailed.toRequest() =
    JobOfferDetailedRequest(
        id
    )
