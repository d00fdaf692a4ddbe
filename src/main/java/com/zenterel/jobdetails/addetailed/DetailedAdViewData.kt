/*
 * Turns job ads and shortlist entries from the domain layer into one sealed view model that can be
 * passed between Android components as a Parcelable. The companion's four toDetailedModel
 * extensions copy fields from JobAd, JobAdDetailed, ShortList and ShortlistDetailed into either
 * DetailedJobViewData or DetailedShortlistViewData. Each subclass writes its fields to a Parcel in
 * a fixed order, and its private Parcel constructor reads them back in that same order, so the two
 * must always change together. The job variant also builds a shareable link with fixed tracking
 * query parameters.
 */
package com.zenterel.jobdetails.addetailed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.CriterionField
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.ShortList
import com.zenterel.core.entities.job.ShortlistDetailed
import java.net.URLDecoder

/**
 * Sealed, so code that handles a DetailedAdViewData can use an exhaustive when over the two
 * subclasses; the abstract properties are what every screen may read without knowing which variant
 * it holds.
 */
sealed class DetailedAdViewData : Parcelable {

    abstract val companyName: String
    abstract val contractType: String
    abstract val firstActivatedAt: String
    abstract val locationInfo: String
    abstract val startDate: String
    abstract val title: String
    abstract val id: String
    abstract val positionCategory: String
    abstract val companyUrl: String
    abstract val companyBusinessType: String
    abstract val companyLogo: String
    abstract val workExperience: String
    abstract val privateOffer: Boolean
    abstract val matchedCriteria: List<CriterionField>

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
        override val privateOffer: Boolean,
        val isEarlyApplicant: Boolean,
        override val matchedCriteria: List<CriterionField>,
        val applyType: ApplyType
    ) : DetailedAdViewData(), Parcelable {

        // Prefers the ZenteRel page over the offer URL; empty when neither is usable
        fun getJobOfferFormattedLink(): String {
            // A blank page value falls through to offerUrl, and an empty offerUrl yields "". The
            // chosen link gets three utm parameters appended. The whole string is then URL-decoded
            // as UTF-8, so the percent-encoded plus that appendQueryParameter produces comes back
            // as "job+shared". For example, a link with no query ends in
            // ?utm_campaign=job+shared&utm_medium=referral&utm_source=app.
            return (jtOfferPage?.takeIf { it.isNotEmpty() } ?: offerUrl).takeIf { it.isNotEmpty() }?.let { link ->
                URLDecoder.decode(
                    Uri.parse(link)
                        .buildUpon()
                        .appendQueryParameter("utm_campaign", "job+shared")
                        .appendQueryParameter("utm_medium", "referral")
                        .appendQueryParameter("utm_source", "app")
                        .build()
                        .toString(),
                    "UTF-8"
                )
            } ?: ""
        }

        // Arguments are read in exactly the order writeToParcel writes them. The !! makes a null
        // string throw here. The only exception is jtOfferPage, the one nullable field, and
        // booleans come back from any non-zero int.
        private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            List(source.readInt()) {
                // Criteria are restored by enum constant name, so valueOf throws
                // IllegalArgumentException if a written name no longer exists in CriterionField.
                CriterionField.valueOf(source.readString()!!)
            },
            ApplyType.valueOf(source.readString()!!)
        )

        // Zero means the parcel holds no file descriptors.
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(companyName)
            dest.writeString(contractType)
            dest.writeString(firstActivatedAt)
            dest.writeString(locationInfo)
            dest.writeString(startDate)
            dest.writeString(title)
            dest.writeString(id)
            dest.writeString(positionCategory)
            dest.writeString(companyUrl)
            dest.writeString(companyBusinessType)
            dest.writeString(companyLogo)
            dest.writeString(workExperience)
            dest.writeString(offerUrl)
            // writeString accepts null, matching the read for this field, which has no !!.
            dest.writeString(jtOfferPage)
            dest.writeInt(if (privateOffer) 1 else 0)
            dest.writeInt(if (isEarlyApplicant) 1 else 0)
            // The count prefix tells the constructor how many names to read. An empty list writes
            // just 0.
            dest.writeInt(matchedCriteria.size)
            for (field in matchedCriteria) {
                dest.writeString(field.name)
            }
            // Stored by name rather than ordinal, so reordering ApplyType constants is harmless
            // but renaming one breaks reading older parcels.
            dest.writeString(applyType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DetailedJobViewData> = object : Parcelable.Creator<DetailedJobViewData> {
                override fun createFromParcel(source: Parcel): DetailedJobViewData = DetailedJobViewData(source)
                // Required by Parcelable.Creator for typed arrays; slots start null.
                override fun newArray(size: Int): Array<DetailedJobViewData?> = arrayOfNulls(size)
            }
        }
    }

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
    ) : DetailedAdViewData(), Parcelable {

        /**
         * These two are fixed values outside the primary constructor, so they are never parceled,
         * always read false and empty, and take no part in the data class equals, hashCode or
         * copy.
         */
        override val privateOffer = false
        override val matchedCriteria = emptyList<CriterionField>()

        /**
         * Reads thirteen non-null strings in writeToParcel's order; applicationDeadline is the
         * last one.
         */
        private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(companyName)
            dest.writeString(contractType)
            dest.writeString(firstActivatedAt)
            dest.writeString(locationInfo)
            dest.writeString(startDate)
            dest.writeString(title)
            dest.writeString(id)
            dest.writeString(positionCategory)
            dest.writeString(companyUrl)
            dest.writeString(companyBusinessType)
            dest.writeString(companyLogo)
            dest.writeString(workExperience)
            // Must stay last to line up with the final readString in the Parcel constructor.
            dest.writeString(applicationDeadline)
        }

        companion object {
            /**
             * Static field for Android's Parcelable lookup, as in the job variant.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<DetailedShortlistViewData> = object : Parcelable.Creator<DetailedShortlistViewData> {
                override fun createFromParcel(source: Parcel): DetailedShortlistViewData = DetailedShortlistViewData(source)
                override fun newArray(size: Int): Array<DetailedShortlistViewData?> = arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * Maps a shortlist entry field by field, in constructor order; a swapped argument of the
         * same String type would compile silently.
         */
        fun ShortList.toDetailedModel() = DetailedShortlistViewData(
            companyName,
            contractType,
            firstActivatedAt,
            locationInfo,
            startDate,
            title,
            id,
            positionCategory,
            companyUrl,
            companyBusinessType,
            companyLogo,
            workExperience,
            applicationDeadline
        )

        /**
         * Same mapping as for ShortList, applied to the detailed shortlist type.
         */
        fun ShortlistDetailed.toDetailedModel() = DetailedShortlistViewData(
            companyName,
            contractType,
            firstActivatedAt,
            locationInfo,
            startDate,
            title,
            id,
            positionCategory,
            companyUrl,
            companyBusinessType,
            companyLogo,
            workExperience,
            applicationDeadline
        )

        /**
         * Carries the apply fields (offerUrl, jtOfferPage, privateOffer, isEarlyApplicant,
         * matchedCriteria, applyType) that only the job variant keeps.
         */
        fun JobAd.toDetailedModel() = DetailedJobViewData(
            companyName,
            contractType,
            firstActivatedAt,
            locationInfo,
            startDate,
            title,
            id,
            positionCategory,
            companyUrl,
            companyBusinessType,
            companyLogo,
            workExperience,
            offerUrl,
            jtOfferPage,
            privateOffer,
            isEarlyApplicant,
            matchedCriteria,
            applyType
        )

        /**
         * Same positional mapping as for JobAd; keep both in step when DetailedJobViewData gains
         * or reorders a parameter.
         */
        fun JobAdDetailed.toDetailedModel() = DetailedJobViewData(
            companyName,
            contractType,
            firstActivatedAt,
            locationInfo,
            startDate,
            title,
            id,
            positionCategory,
            companyUrl,
            companyBusinessType,
            companyLogo,
            workExperience,
            offerUrl,
            jtOfferPage,
            privateOffer,
            isEarlyApplicant,
            matchedCriteria,
            applyType
        )
    }
}
