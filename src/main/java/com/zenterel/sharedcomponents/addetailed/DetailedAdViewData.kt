/*
 * Defines the view models for a detailed ad screen as a sealed, parcelable hierarchy with two
 * variants, one for job ads and one for shortlist entries. Extension converters in the companion
 * copy four core entity types, field by field, into these variants. The job variant also builds a
 * shareable offer link. The shortlist variant fixes the offer-specific base fields to constants,
 * so code holding the base type can read them without checking the variant.
 */
package com.zenterel.sharedcomponents.addetailed

import android.net.Uri
import android.os.Parcelable
import com.zenterel.core.entities.job.CriterionField
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.ShortList
import com.zenterel.core.entities.job.ShortlistDetailed
import kotlinx.parcelize.Parcelize
import java.net.URLDecoder

/**
 * The shared fields are open so each data class can re-declare them as its own constructor
 * properties. Parcelize then writes and reads them through that subclass constructor. The base
 * constructor values matter for any field a subclass does not override, as with the shortlist
 * variant.
 */
sealed class DetailedAdViewData(
    open val companyName: String,
    open val contractType: String,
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
    open val matchedCriteria: List<CriterionField>
) : Parcelable {

    /**
     * These converters are extensions declared inside the companion. Code outside this class
     * reaches them only after importing them from the companion or inside a scope where the
     * companion is the receiver.
     */
    companion object {

        /**
         * Produces the job variant, so the screen receives the same type whether it starts from a
         * list item or a detailed fetch.
         */
        fun JobAd.toDetailedModel() = DetailedJobViewData(
            companyName = companyName,
            contractType = contractType,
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
            fastApply = fastApply,
            privateOffer = privateOffer,
            isEarlyApplicant = isEarlyApplicant,
            matchedCriteria = matchedCriteria
        )

        /**
         * Same mapping as the list-item converter, fed from the detailed entity; a field added to
         * the job variant must be added in both.
         */
        fun JobAdDetailed.toDetailedModel() = DetailedJobViewData(
            companyName = companyName,
            contractType = contractType,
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
            fastApply = fastApply,
            privateOffer = privateOffer,
            isEarlyApplicant = isEarlyApplicant,
            matchedCriteria = matchedCriteria
        )

        /**
         * Shortlist entries carry no offer link, fast-apply, early-applicant, private-offer or
         * criteria data. They add applicationDeadline instead.
         */
        fun ShortList.toDetailedModel() = DetailedShortlistViewData(
            companyName = companyName,
            contractType = contractType,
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
            applicationDeadline = applicationDeadline
        )

        /**
         * Mirrors the shortlist list-item converter for the detailed shortlist entity.
         */
        fun ShortlistDetailed.toDetailedModel() = DetailedShortlistViewData(
            companyName = companyName,
            contractType = contractType,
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
            applicationDeadline = applicationDeadline
        )
    }

    /**
     * Adds link and apply flags that exist only for job ads; jtOfferPage is the only nullable
     * field here.
     */
    @Parcelize
    data class DetailedJobViewData(
        override val companyName: String,
        override val contractType: String,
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
        val offerUrl: String,
        val jtOfferPage: String?,
        val fastApply: Boolean,
        override val privateOffer: Boolean,
        val isEarlyApplicant: Boolean,
        override val matchedCriteria: List<CriterionField>
    ) : DetailedAdViewData(
        companyName = companyName,
        contractType = contractType,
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
    ) {

        // Shareable offer link with UTM tracking parameters, or "" when there is no link.
        fun getJobOfferFormattedLink(): String {
            // A non-null jtOfferPage is used even when empty, in which case the next check returns
            // "" without falling back to offerUrl.
            val offerUrl = this.jtOfferPage ?: this.offerUrl
            // An empty URL yields "" instead of a bare query string built on nothing.
            if (offerUrl.isEmpty()) return ""

            // appendQueryParameter encodes "job+shared" as job%2Bshared, and the whole-URL decode
            // turns it back into a literal plus. So an offer URL ending in /offer/1 becomes
            // /offer/1?utm_campaign=job+shared&utm_medium=referral&utm_source=app. The decode also
            // unescapes percent sequences already present in the offer URL. It throws
            // IllegalArgumentException on a malformed escape, and the elvis fallback handles only
            // null.
            return URLDecoder.decode(
                Uri.parse(offerUrl)
                    .buildUpon()
                    .appendQueryParameter("utm_campaign", "job+shared")
                    .appendQueryParameter("utm_medium", "referral")
                    .appendQueryParameter("utm_source", "app")
                    .build()
                    .toString(),
                "UTF-8"
            ) ?: ""
        }
    }

    /**
     * Passes false and an empty list to the base for privateOffer and matchedCriteria, so reading
     * them through the base type always gives those values for shortlist entries.
     */
    @Parcelize
    data class DetailedShortlistViewData(
        override val companyName: String,
        override val contractType: String,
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
        val applicationDeadline: String
    ) : DetailedAdViewData(
        companyName = companyName,
        contractType = contractType,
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
        matchedCriteria = emptyList()
    )
}
