/*
 * Maps core job and shortlist entities to feed list items, and job data to JobCardViewData for the
 * job card view. Both JobAd mappings fill the matched-criteria count and state only when
 * withMatchedCriteria is true, and otherwise use 0 and NONE. JobItem.viewData copies a list item
 * back into card data.
 */
@file:JvmName("HomeItemKt")

package com.zenterel.userjobs

import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.MatchedCriteriaState
import com.zenterel.core.entities.job.ShortList
import com.zenterel.core.entities.job.matchedCriteriaState
import com.zenterel.uicommon.customview.JobCardViewData

/**
 * Leaves isSaved as null and passes no school, unlike JobAd.toViewData.
 */
val JobItem.viewData: JobCardViewData
    get() = JobCardViewData(
        id = id,
        title = title,
        companyName = companyName,
        locationInfo = locationInfo,
        contractType = contractType,
        companyLogoUrl = companyLogoUrl,
        privateOffer = privateOffer,
        firstActivatedAt = firstActivatedAt,
        matchedCriteriaNnumber = matchedCriteriaNnumber,
        matchedCriteriaState = matchedCriteriaState,
        isEarlyApplicant = isEarlyApplicant,
        locations = locations,
        applyType = applyType,
        isPartner = isPartner,
        isSaved = null
    )

/**
 * For example, with withMatchedCriteria true and three matched criteria the count is 3; with the
 * default false it is 0 and the state is NONE whatever the ad holds.
 */
fun JobAd.toModelItem(withMatchedCriteria: Boolean = false) = JobItem(
    id = id,
    title = title,
    companyName = companyName,
    locationInfo = locationInfo,
    contractType = contractType,
    companyLogoUrl = companyLogo,
    privateOffer = privateOffer,
    firstActivatedAt = firstActivatedAt,
    matchedCriteriaNnumber = if (withMatchedCriteria) matchedCriteria.size else 0,
    matchedCriteriaState = if (withMatchedCriteria) matchedCriteriaState() else MatchedCriteriaState.NONE,
    isEarlyApplicant = isEarlyApplicant,
    locations = locations,
    applyType = applyType,
    isPartner = isPartner
)

/**
 * Builds the card data straight from the ad, unlike toModelItem: it sets isSaved to false and
 * carries the given school.
 */
fun JobAd.toViewData(withMatchedCriteria: Boolean = false, school: School?) =
    JobCardViewData(
        id = id,
        title = title,
        companyName = companyName,
        locationInfo = locationInfo,
        contractType = contractType,
        companyLogoUrl = companyLogo,
        privateOffer = privateOffer,
        firstActivatedAt = firstActivatedAt,
        matchedCriteriaNnumber = if (withMatchedCriteria) matchedCriteria.size else 0,
        matchedCriteriaState = if (withMatchedCriteria) matchedCriteriaState() else MatchedCriteriaState.NONE,
        isEarlyApplicant = isEarlyApplicant,
        locations = locations,
        applyType = applyType,
        isPartner = isPartner,
        isSaved = false,
        school = school
    )

/**
 * A direct field copy, except that companyLogo becomes companyLogoUrl.
 */
fun ShortList.toModelItem() = ShortListItem(
    id = id,
    title = title,
    companyName = companyName,
    locationInfo = locationInfo,
    contractType = contractType,
    companyLogoUrl = companyLogo,
    candidateCount = candidateCount,
    applicationDeadline = applicationDeadline,
    locations = locations,
    firstActivatedAt = firstActivatedAt
)
