/*
 * Builds the detail-screen model for job ads and shortlists as a sealed, Parcelable hierarchy
 * whose two variants share the fields of the base class. Companion extension functions turn JobAd,
 * JobAdDetailed, ShortList and ShortlistDetailed into these variants, and turn any variant into a
 * TrackContentInfo for analytics. The shortlist variant fixes the fields it has no data for
 * (private offer, matched criteria, archived, partner), and both shortlist mappers set status to
 * STATUS_UNSPECIFIED. Only the job variant builds a shareable link, by adding UTM parameters to
 * its offer URL.
 */
package com.zenterel.core.entities.job

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Holds the fields common to both variants as open vals. Each subclass overrides them as
 * constructor properties and also passes them up, so a read through a DetailedAdViewData reference
 * resolves to the subclass property.
 */
sealed class DetailedAdViewData(
    open val companyId: String? = null,
    open val companyName: String,
    open val contractType: String,
    open val remoteType: String? = null,
    open val firstActivatedAt: String,
    open val locationInfo: String,
    open val startDate: String,
    open val title: String,
    open val id: String,
    open val positionCategory: String,
    open val companyUrl: String,
    open val companyBusinessType: String,
    open val companyLogo: String,
    open val workExperience: String,
    open val privateOffer: Boolean,
    open val matchedCriteria: List<CriterionField>,
    open val status: JobStatus,
    open val statusUpdateTime: String? = null,
    open val isArchived: Boolean = false,
    open val isPartner: Boolean = false,
    open val locations: List<JobLocation> = listOf()
) : Parcelable {

    @Parcelize
    @SuppressLint("ParcelCreator")
    data class DetailedJobViewData(
        override val companyId: String?,
        override val companyName: String,
        override val contractType: String,
        override val remoteType: String?,
        override val firstActivatedAt: String,
        override val locationInfo: String,
        override val startDate: String,
        override val title: String,
        override val id: String,
        override val positionCategory: String,
        override val companyUrl: String,
        override val companyBusinessType: String,
        override val companyLogo: String,
        override val workExperience: String,
        override val status: JobStatus,
        override val statusUpdateTime: String?,
        val offerUrl: String,
        val jtOfferPage: String?,
        override val privateOffer: Boolean,
        val isEarlyApplicant: Boolean,
        override val matchedCriteria: List<CriterionField>,
        val applyType: ApplyType,
        val applyFormat: ApplyFormat,
        override val isArchived: Boolean,
        override val isPartner: Boolean,
        override val locations: List<JobLocation> = listOf()
    ) : DetailedAdViewData(
        companyId = companyId,
        companyName = companyName,
        contractType = contractType,
        remoteType = remoteType,
        firstActivatedAt = firstActivatedAt,
        locationInfo = locationInfo,
        startDate = startDate,
        title = title,
        id = id,
        positionCategory = positionCategory,
        companyUrl = companyUrl,
        companyBusinessType = companyBusinessType,
        companyLogo = companyLogo,
        workExperience = workExperience,
        privateOffer = privateOffer,
        matchedCriteria = matchedCriteria,
        status = status,
        statusUpdateTime = statusUpdateTime,
        isArchived = isArchived,
        isPartner = isPartner
    ), Parcelable {
        // Computed on every read and not stored, so it is not a constructor parameter and is not
        // parcelled.
        val jobOfferFormattedLink: String
            get() {
                // A non-null jtOfferPage is always preferred, even when it is empty, in which case
                // the result is "" whatever offerUrl holds; offerUrl is used only when jtOfferPage
                // is null.
                val link = jtOfferPage ?: offerUrl
                // An empty link yields "" with no tracking parameters added. Otherwise the link
                // gains utm_campaign=job+shared&utm_medium=referral&utm_source=app.
                // The parameters are appended to the encoded query as they stand, so the rest of
                // the link keeps its original encoding.
                return link.takeIf { it.isNotEmpty() }?.let {
                    // Add UTM parameters to the link
                    val utm = "utm_campaign=job+shared&utm_medium=referral&utm_source=app"
                    val uri = Uri.parse(it)
                    val query = uri.encodedQuery?.takeIf { q -> q.isNotEmpty() }
                    uri.buildUpon()
                        .encodedQuery(query?.let { q -> "$q&$utm" } ?: utm)
                        .build()
                        .toString()
                } ?: ""
            }
    }

    /**
     * Shortlist variant, adding only applicationDeadline; the base receives privateOffer = false,
     * no matched criteria, and isArchived and isPartner both false, so toTrackInfo always marks a
     * shortlist as public.
     */
    @Parcelize
    @SuppressLint("ParcelCreator")
    data class DetailedShortlistViewData(
        override val companyId: String?,
        override val companyName: String,
        override val contractType: String,
        override val remoteType: String?,
        override val firstActivatedAt: String,
        override val locationInfo: String,
        override val startDate: String,
        override val title: String,
        override val id: String,
        override val positionCategory: String,
        override val companyUrl: String,
        override val companyBusinessType: String,
        override val companyLogo: String,
        override val workExperience: String,
        override val status: JobStatus,
        override val statusUpdateTime: String?,
        val applicationDeadline: String
    ) : DetailedAdViewData(
        companyId = companyId,
        companyName = companyName,
        contractType = contractType,
        remoteType = remoteType,
        firstActivatedAt = firstActivatedAt,
        locationInfo = locationInfo,
        startDate = startDate,
        title = title,
        id = id,
        positionCategory = positionCategory,
        companyUrl = companyUrl,
        companyBusinessType = companyBusinessType,
        companyLogo = companyLogo,
        workExperience = workExperience,
        privateOffer = false,
        matchedCriteria = listOf(),
        status = status,
        statusUpdateTime = statusUpdateTime,
        isArchived = false,
        isPartner = false,
    ), Parcelable

    /**
     * Three answer states, serialized by kotlinx.serialization under their constant names.
     */
    @Serializable
    enum class ShortlistAnswerStatus {
        NONE, ACCEPTED, REJECTED,
    }

    /**
     * These are member extensions of the companion, so a caller needs them in scope, for example
     * by importing them from DetailedAdViewData.Companion.
     */
    companion object {
        /**
         * Maps any variant to analytics data: contentType is JobOffer only for DetailedJobViewData
         * and Shortlist otherwise, an empty companyId becomes a null owner (companyId "" gives
         * ownerId null, "c1" gives "c1"), and public is the inverse of privateOffer.
         */
        fun DetailedAdViewData.toTrackInfo(schoolId: String?) = TrackContentInfo(
            id = id,
            contentType = if (this is DetailedJobViewData) ContentType.JobOffer else ContentType.Shortlist,
            ownerId = companyId?.ifEmpty { null },
            ownerType = ContentOwnerType.Company,
            public = !privateOffer,
            schoolId = schoolId
        )

        /**
         * Copies the shared fields and the deadline from a ShortlistDetailed; status is always
         * STATUS_UNSPECIFIED whatever the source holds, while statusUpdateTime is carried over.
         */
        fun ShortlistDetailed.toDetailedModel() =
            DetailedShortlistViewData(
                companyName = companyName,
                companyId = companyId,
                contractType = contractType,
                remoteType = remoteType,
                firstActivatedAt = firstActivatedAt,
                locationInfo = locationInfo,
                startDate = startDate,
                title = title,
                id = id,
                positionCategory = positionCategory,
                companyUrl = companyUrl,
                companyBusinessType = companyBusinessType,
                companyLogo = companyLogo,
                workExperience = workExperience,
                applicationDeadline = applicationDeadline,
                status = JobStatus.STATUS_UNSPECIFIED,
                statusUpdateTime = statusUpdateTime
            )

        /**
         * Same mapping as the ShortlistDetailed version, applied to a ShortList: status is again
         * set to STATUS_UNSPECIFIED and the remaining fields are copied one to one.
         */
        fun ShortList.toDetailedModel() =
            DetailedShortlistViewData(
                companyName = companyName,
                companyId = companyId,
                contractType = contractType,
                remoteType = remoteType,
                firstActivatedAt = firstActivatedAt,
                locationInfo = locationInfo,
                startDate = startDate,
                title = title,
                id = id,
                positionCategory = positionCategory,
                companyUrl = companyUrl,
                companyBusinessType = companyBusinessType,
                companyLogo = companyLogo,
                workExperience = workExperience,
                applicationDeadline = applicationDeadline,
                status = JobStatus.STATUS_UNSPECIFIED,
                statusUpdateTime = statusUpdateTime
            )

        /**
         * Copies a JobAdDetailed into the job variant, including its own status; locations is not
         * passed, so the result always has an empty locations list.
         */
        fun JobAdDetailed.toDetailedModel() =
            DetailedJobViewData(
                companyName = companyName,
                companyId = companyId,
                contractType = contractType,
                remoteType = remoteType,
                firstActivatedAt = firstActivatedAt,
                locationInfo = locationInfo,
                startDate = startDate,
                title = title,
                id = id,
                positionCategory = positionCategory,
                companyUrl = companyUrl,
                companyBusinessType = companyBusinessType,
                companyLogo = companyLogo,
                workExperience = workExperience,
                offerUrl = offerUrl,
                jtOfferPage = jtOfferPage,
                privateOffer = privateOffer,
                matchedCriteria = matchedCriteria,
                applyType = applyType,
                applyFormat = applyFormat,
                status = status,
                statusUpdateTime = statusUpdateTime,
                isEarlyApplicant = isEarlyApplicant,
                isArchived = isArchived,
                isPartner = isPartner
            )


        /**
         * Copies a JobAd into the job variant; unlike the JobAdDetailed mapper it also carries
         * locations over from the source.
         */
        fun JobAd.toDetailedModel() =
            DetailedJobViewData(
                companyName = companyName,
                companyId = companyId,
                contractType = contractType,
                remoteType = remoteType,
                firstActivatedAt = firstActivatedAt,
                locationInfo = locationInfo,
                startDate = startDate,
                title = title,
                id = id,
                positionCategory = positionCategory,
                companyUrl = companyUrl,
                companyBusinessType = companyBusinessType,
                companyLogo = companyLogo,
                workExperience = workExperience,
                offerUrl = offerUrl,
                jtOfferPage = jtOfferPage,
                privateOffer = privateOffer,
                matchedCriteria = matchedCriteria,
                applyType = applyType,
                applyFormat = applyFormat,
                status = status,
                statusUpdateTime = statusUpdateTime,
                isEarlyApplicant = isEarlyApplicant,
                isArchived = isArchived,
                isPartner = isPartner,
                locations = locations
            )
    }
}
