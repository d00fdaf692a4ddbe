/*
 * Holds the summary of one shortlisted job offer as an immutable value, including its list of
 * JobLocation entries.
 */
package com.zenterel.core.entities.job

/**
 * Optional text defaults to an empty string, contractDuration to 0 and privateOffer to false.
 * remoteType and statusUpdateTime have no default, so callers must pass null explicitly.
 */
data class ShortList(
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
    val locations: List<JobLocation>,
    val companyId: String? = null,
    val statusUpdateTime: String?
)
