/*
 * Serializable page of job ad items with the token for fetching the next page.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class JobAdResponse(
    val job_ads: List<JobAdResponseItem>,
    val next_page_token: String
)
