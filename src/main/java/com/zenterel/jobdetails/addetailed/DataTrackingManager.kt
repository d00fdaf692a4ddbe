/*
 * Maps recommendation info and job ads into analytics tracking payloads, and keeps one shared,
 * mutable TrackRecoInfo slot. The JobAd and JobAdDetailed mappings build identical
 * TrackContentInfo values: job offer content owned by a company, carrying the given school id.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.analytics.entities.TrackRecoInfo
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.RecoInfo

object DataTrackingManager {
    /**
     * This is object-level state, so any caller can read or replace it; it starts as null.
     */
    var trackRecoInfo: TrackRecoInfo? = null

    fun RecoInfo.toTrackInfo(): TrackRecoInfo {
        return TrackRecoInfo(
            reco_version = version,
            test_group = testGroup,
            fallback = hasFallback,
        )
    }

    fun JobAdDetailed.toTrackInfo(schoolId: String?): TrackContentInfo {
        // An empty companyId becomes null like a missing one, and privateOffer is negated, so a
        // private offer passes false.
        return TrackContentInfo(
            id,
            ContentType.JobOffer,
            companyId?.takeIf { it.isNotEmpty() },
            ContentOwnerType.Company,
            !privateOffer,
            schoolId
        )
    }

    fun JobAd.toTrackInfo(schoolId: String?): TrackContentInfo {
        return TrackContentInfo(
            id,
            ContentType.JobOffer,
            companyId?.takeIf { it.isNotEmpty() },
            ContentOwnerType.Company,
            !privateOffer,
            schoolId
        )
    }
}
