/*
 * Wraps the job ad list; the job_ads key is required when decoding.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class LatestJobAdResponse(
    val job_ads: List<JobAdResponseItem>
)
