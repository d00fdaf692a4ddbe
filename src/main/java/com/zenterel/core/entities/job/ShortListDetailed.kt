/*
 * Maps a detailed shortlist response into the ShortlistDetailed model. From that model it then
 * builds an analytics tracking record and a request. toModel fills each model field from the
 * response's shortlist object and replaces nulls in optional fields with empty strings, 0 or
 * false. It turns the raw status string into a ShortlistStatus through toShortlistStatus.
 */
package com.zenterel.core.entities.job

import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo

/**
 * firstActivatedAt falls back to an empty string because the model field is non-null with no
 * default. state_update_time passes through unchanged into statusUpdateTime.
 */
fun ShortlistDetailedResponse.toModel(): ShortlistDetailed = ShortlistDetailed(
    applicationDeadline = shortlist.application_deadline,
    candidateCount = shortlist.candidate_count,
    companyBusinessType = shortlist.company_business_type ?: "",
    remoteType = shortlist.remote_type,
    companyLogo = shortlist.company_logo ?: "",
    companyName = shortlist.company_name,
    companyUrl = shortlist.company_url ?: "",
    contractDuration = shortlist.contract_duration ?: 0,
    contractType = shortlist.contract_type,
    employmentType = shortlist.employment_type ?: "",
    firstActivatedAt = shortlist.first_activated_at ?: "",
    id = shortlist.id,
    locationInfo = shortlist.location_info,
    offerUrl = shortlist.offer_url,
    positionCategory = shortlist.position_category,
    privateOffer = shortlist.private_offer ?: false,
    startDate = shortlist.start_date ?: "",
    title = shortlist.title,
    workExperience = shortlist.work_experience,
    description = shortlist.description,
    status = shortlist.status.toShortlistStatus(),
    companyId = shortlist.company_id,
    statusUpdateTime = shortlist.state_update_time
)

/**
 * A null or empty companyId both become a null ownerId, so an empty owner is never sent.
 * public is the inverse of privateOffer.
 */
fun ShortlistDetailed.toTrackInfo(schoolId: String?): TrackContentInfo = TrackContentInfo(
    id = id,
    contentType = ContentType.JobOffer,
    ownerId = companyId.orEmpty().takeIf(String::isNotEmpty),
    ownerType = ContentOwnerType.Company,
    public = !privateOffer,
    schoolId = schoolId
)

/**
 * The request is built from the id alone. No other model field is sent.
 */
fun ShortlistDetailed.toRequest(): ShortListDetailedRequest = ShortListDetailedRequest(id)

/**
 * Matches only these exact upper-case strings. Null, an unknown value or a different case falls to
 * UNSPECIFIED, so a new server status does not throw.
 */
fun String?.toShortlistStatus(): ShortlistStatus {
    return when (this) {
        "STATUS_APPLIED" -> ShortlistStatus.APPLIED
        "STATUS_SAVED" -> ShortlistStatus.SAVED
        "STATUS_DISMISSED" -> ShortlistStatus.DISMISSED
        else -> ShortlistStatus.UNSPECIFIED
    }
}

/**
 * Unlike ShortList it adds description and status but has no locations list. statusUpdateTime and
 * companyId default to null when omitted.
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
