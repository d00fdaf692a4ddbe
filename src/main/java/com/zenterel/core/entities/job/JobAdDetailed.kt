/*
 * Immutable model of one detailed job offer; omitted optional fields fall back to empty strings,
 * false or zero.
 */
package com.zenterel.core.entities.job

import com.zenterel.core.utils.DateUtils

/**
 * isEarlyApplicant is computed from firstActivatedAt when the caller does not pass it, and copy()
 * with a new firstActivatedAt keeps the old flag.
 */
data class JobAdDetailed(
    val companyName: String,
    val contractDuration: Int = 0,
    val contractType: String,
    val remoteType: String?,
    val firstActivatedAt: String,
    val locationInfo: String,
    val offerUrl: String,
    val jtOfferPage: String?,
    val privateOffer: Boolean = false,
    val startDate: String,
    val title: String,
    val id: String,
    val description: String = "",
    val positionCategory: String = "",
    val employmentType: String = "",
    val companyUrl: String = "",
    val companyBusinessType: String = "",
    val companyLogo: String = "",
    val workExperience: String,
    val fastApply: Boolean,
    val companyId: String?,
    val isEarlyApplicant: Boolean = DateUtils.isDateNewerThan48h(firstActivatedAt),
    val matchedCriteria: List<CriterionField>,
    val applyType: ApplyType,
    val applyFormat: ApplyFormat,
    val status: JobStatus,
    val isArchived: Boolean,
    val isPartner: Boolean,
    val statusUpdateTime: String? = null
)
