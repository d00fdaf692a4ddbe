/*
 * Holds the values one job card displays: its id, title, company, location and contract strings,
 * logo address, flags for private, early-applicant and partner offers, match count and state,
 * locations and apply type; isSaved is the only mutable field and may stay null.
 */
package com.zenterel.uicommon.customview

import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.JobLocation
import com.zenterel.core.entities.job.MatchedCriteriaState

data class JobCardViewData(
    val id: String,
    val title: String,
    val companyName: String,
    val locationInfo: String,
    val contractType: String,
    val companyLogoUrl: String,
    val privateOffer: Boolean,
    val firstActivatedAt: String,
    val matchedCriteriaNnumber: Int,
    val matchedCriteriaState: MatchedCriteriaState,
    val isEarlyApplicant: Boolean,
    val locations: List<JobLocation>,
    val applyType: ApplyType,
    val isPartner: Boolean = false,
    var isSaved: Boolean? = null,
    val school: School? = null
)
