/*
 * Serializable shape of one job-ad search page; if the facets key is absent, it decodes to an
 * empty FacetsResponse.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class SearchAdResponse(
    val job_ads: List<JobAdResponseItem>,
    val next_page_token: String?,
    val facets: FacetsResponse? = FacetsResponse(),
    val total_size: Int,
)
