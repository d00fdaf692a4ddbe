/*
 * Converts recommendation and job-ad entities into analytics tracking records and keeps one
 * mutable recommendation record shared through this singleton. Both job-ad converters build
 * identical records: job-offer content owned by a company, with an empty company id turned into
 * null.
 */
package com.zenterel.home

import com.zenterel.analytics.entities.ContentOwnerType
import com.zenterel.analytics.entities.ContentType
import com.zenterel.analytics.entities.TrackContentInfo
import com.zenterel.analytics.entities.TrackRecoInfo
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.RecoInfo

object DataTrackingManager {

    /**
     * Shared by every caller of this object without synchronization, and null until something
     * assigns it.
     */
    var trackRecoInfo: TrackRecoInfo? = null

    fun RecoInfo.toTrackInfo(): TrackRecoInfo {
        return TrackRecoInfo(version, testGroup, hasFallback)
    }

    fun JobAdDetailed.toTrackInfo(): TrackContentInfo {
        return TrackContentInfo(
            id,
            ContentType.JOB_OFFER,
            companyId?.takeIf { it.isNotEmpty() },
            ContentOwnerType.COMPANY,
            true,
            null
        )
    }

    fun JobAd.toTrackInfo(): TrackContentInfo {
        return TrackContentInfo(
            id,
            ContentType.JOB_OFFER,
            companyId?.takeIf { it.isNotEmpty() },
            ContentOwnerType.COMPANY,
            true,
            null
        )
    }
}
