package com.zenterel.core.entities.job

import com.zenterel.core.utils.DateUtils

/**
 * isEarlyApplicant defaults from firstActivatedAt when the ad is built and is never updated, even
 * as time passes. copy() keeps the old value, even when given a new firstActivatedAt, unless it is
 * passed explicitly.
 */
data class JobAd(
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
        val positionCategory: String = "",
        val employmentType: String = "",
        val companyUrl: String = "",
        val companyBusinessType: String = "",
        val companyLogo: String = "",
        val workExperience: String,
        val companyId: String?,
        val matchedCriteria: List<CriterionField>,
        val isEarlyApplicant: Boolean = DateUtils.isDateNewerThan48h(firstActivatedAt),
        val locations: List<JobLocation> = emptyList(),
        val applyType: ApplyType,
        val applyFormat: ApplyFormat,
        val isArchived: Boolean,
        val expectedArchiveTime: String,
        val status: JobStatus,
        val isPartner: Boolean = false,
        val statusUpdateTime: String? = null
)
