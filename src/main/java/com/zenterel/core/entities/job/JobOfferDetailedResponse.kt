/*
 * Wraps one detailed job ad; a missing or null job_ad decodes to null.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class JobOfferDetailedResponse(
    val job_ad: JobAdDetailedResponse? = null
)
