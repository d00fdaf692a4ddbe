/*
 * Holds one job search result as a value object, a SearchItem subtype bundling display text,
 * flags, matched criteria and locations.
 */
package com.zenterel.search.adapter

import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.CriterionField
import com.zenterel.core.entities.job.JobLocation

/**
 * Equality and copy cover every field; callers may omit school and isPartner (null, false), and
 * companyId is the only other field that accepts null.
 */
data class JobSearchItem(
    val id: String,
    val title: String,
    val companyName: String,
    val companyId: String?,
    val locationInfo: String,
    val contractType: String,
    val companyLogoUrl: String,
    val privateOffer: Boolean,
    val firstActivatedAt: String,
    val isEarlyApplicant: Boolean,
    val matchedCriteria: List<CriterionField>,
    val locations: List<JobLocation>,
    val applyType: ApplyType,
    val school: School? = null,
    val isPartner: Boolean = false
) : SearchItem()
