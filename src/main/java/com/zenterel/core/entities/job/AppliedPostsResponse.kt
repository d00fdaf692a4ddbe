/*
 * Serializable page of applied job ads and shortlists with an optional next-page token; any field
 * missing from the input decodes to its empty or null default.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class AppliedPostsResponse(
    val job_ads: List<JobAdResponseItem> = emptyList(),
    val next_page_token: String? = null,
    val shortlists: List<ShortListResponse> = emptyList()
)
