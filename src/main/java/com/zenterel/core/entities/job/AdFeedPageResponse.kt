/*
 * Serializable wire form of a feed page, in which next_page_token is non-null.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class AdFeedPageResponse(
    val job_ads: List<JobAdResponseItem>,
    val shortlists: List<ShortListResponse>,
    val next_page_token: String,
    val reco_info: RecoInfoResponse?,
)
