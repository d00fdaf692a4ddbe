package com.zenterel.core.entities.job

/**
 * Fields with defaults may be left out; remoteType is nullable but has no default, so callers must
 * still pass it, even as null.
 */
data class ShortlistDetailed(
    val applicationDeadline: String,
    val candidateCount: Int,
    val companyBusinessType: String = "",
    val remoteType: String?,
    val companyLogo: String = "",
    val companyName: String,
    val companyUrl: String = "",
    val contractDuration: Int = 0,
    val contractType: String,
    val employmentType: String = "",
    val firstActivatedAt: String,
    val id: String,
    val locationInfo: String,
    val offerUrl: String,
    val positionCategory: String,
    val privateOffer: Boolean = false,
    val startDate: String = "",
    val title: String,
    val workExperience: String,
    val description: String,
    val status: ShortlistStatus,
    val statusUpdateTime: String? = null,
    val companyId: String? = null
)
