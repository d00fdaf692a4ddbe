/*
 * Holds the job header's company, location, title, contract and date values as a single
 * JobDetailItem.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.analytics.events.ContentOwnerType

/**
 * Only firstActivatedAt, applicationDeadline, shortlistAccepted and isPartner have defaults, so
 * callers must pass every other field, including an explicit null for the nullable ones.
 */
internal data class Header(
    val companyLogo: String,
    val companyName: String,
    val location: JobLocationItem,
    val jobTitle: String,
    val contractType: String,
    val remoteType: String?,
    val firstActivatedAt: String? = null,
    val applicationDeadline: String? = null,
    val startDate: String,
    val workExperience: String,
    val isPrivateOffer: Boolean,
    val schoolUri: String?,
    val schoolName: String?,
    val contentOwnerType: ContentOwnerType?,
    val companyId: String?,
    val companyUrl: String,
    val shortlistAccepted: Boolean? = null,
    val isPartner: Boolean = false
) : JobDetailItem()
