/*
 * Holds one company's data as an item of the job detail list. isFollowed is the only var field, so
 * the follow state can change in place while all other fields stay fixed.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.core.entities.company.CompanyAdditionalDetails

data class CompanyDetails(
    val companyId: String?,
    val companyName: String,
    val companyBusinessType: String,
    val companyUrl: String?,
    val contentOwnerType: ContentOwnerType?,
    val isPrivateOffer: Boolean,
    val isPartner: Boolean,
    var isFollowed: Boolean,
    val schoolName: String?,
    val companyLogo: String?,

    val additionalDetails: CompanyAdditionalDetails? = null,
) : JobDetailItem()
