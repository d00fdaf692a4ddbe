/*
 * Converts job data into JobSearchItem feed rows, and feed rows into analytics tracking info. A
 * JobAd copies its fields across unchanged. A search-index record fills missing text with empty
 * strings and derives the location text, contract label, apply type and partner flag.
 */
package com.zenterel.search.adapter

import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobLocation
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.utils.DateUtils
import java.util.Locale

/**
 * school defaults to null, so the row carries a school only when the caller passes one.
 */
fun JobAd.toSearchItem(school: School? = null): JobSearchItem {
    return JobSearchItem(
        id = this.id,
        title = this.title,
        companyName = this.companyName,
        companyId = this.companyId,
        locationInfo = this.locationInfo,
        contractType = this.contractType,
        companyLogoUrl = this.companyLogo,
        privateOffer = this.privateOffer,
        firstActivatedAt = this.firstActivatedAt,
        isEarlyApplicant = this.isEarlyApplicant,
        matchedCriteria = this.matchedCriteria,
        locations = this.locations,
        applyType = this.applyType,
        school = school,
        isPartner = this.isPartner
    )
}

/**
 * An empty company id becomes a null owner id, and public is the inverse of privateOffer. For
 * example, companyId "" with privateOffer false gives ownerId null and public true.
 */
fun JobSearchItem.toTrackInfo(schoolId: String?): TrackContentInfo {
    return TrackContentInfo(
        id = this.id,
        contentType = ContentType.JobOffer,
        ownerId = this.companyId?.takeIf { it.isNotEmpty() },
        ownerType = ContentOwnerType.Company,
        public = !this.privateOffer,
        schoolId = schoolId
    )
}

/**
 * profile is used only for the partner check. A null profile leaves both school uuids null.
 */
fun JobSearchItemAlgolia.toJobSearchItem(profile: Profile?): JobSearchItem {
    val id: String = this.objectID ?: ""
    val title: String = this.title ?: ""
    val companyName: String = this.company?.name ?: ""
    val companyId: String = this.company?.id ?: ""
    val locations: List<JobLocation> = this.locations?.map {
        JobLocation(
            it.country ?: "",
            it.state ?: "",
            it.sub_state ?: "",
            it.city ?: ""
        )
    } ?: emptyList()
    // this will take only one location if it's a multiple location
    val location: String = this.locations?.firstOrNull()?.formatted_address ?: ""
    // translation for the device language, falling back to English
    val contractType: String = this.contract.type.translations?.let {
        // Looks up the device language code first, then "en", and gives "" if neither exists. For
        // example, a French device with no "fr" entry shows the English label.
        it[Locale.getDefault().language] ?: it.getOrDefault("en", "")
    } ?: ""
    val logoUrl: String = this.company?.logo_url ?: ""
    // Converting the activation timestamp to a date string is left to DateUtils.
    val firstActivatedAt = DateUtils.timestampToStringDate(this.activated_at)
    // INTERNAL becomes two-click apply only when is_roi_enabled is exactly true; null or false
    // gives fast apply. EXTERNAL, any other value and null all give EXTERNAL.
    val applyType = when (this.candidacy_type) {
        "INTERNAL" -> if (this.is_roi_enabled == true) ApplyType.TWO_CLICK_APPLY else ApplyType.FAST_APPLY
        "EXTERNAL" -> ApplyType.EXTERNAL
        else -> ApplyType.EXTERNAL
    }
    // Partner when the record's partner uuids include the profile's school uuid or its main career
    // center uuid. For example, partners [a, b] with school uuid b gives true. A null uuid list
    // gives false.
    val isPartner = this.partner_school_uuids?.intersect(
        setOf(
            profile?.school?.uuid,
            profile?.school?.mainCareerCenter?.uuid
        )
    )?.isNotEmpty() == true

    // isEarlyApplicant and matchedCriteria are fixed to false and an empty list here, whatever the
    // record holds.
    return JobSearchItem(
        id = id,
        title = title,
        companyName = companyName,
        companyId = companyId,
        locationInfo = location,
        contractType = contractType,
        companyLogoUrl = logoUrl,
        privateOffer = this.private_offer,
        firstActivatedAt = firstActivatedAt,
        isEarlyApplicant = false,
        matchedCriteria = emptyList(),
        locations = locations,
        applyType = applyType,
        isPartner = isPartner
    )
}
