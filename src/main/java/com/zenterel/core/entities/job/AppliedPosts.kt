/*
 * One page of applied job ads and shortlists, plus an optional next-page token.
 */
package com.zenterel.core.entities.job

data class AppliedPosts(
    val jobAds: List<JobAd>,
    val shortlists: List<ShortList>,
    val nextPageToken: String? = null,
)
