/*
 * Serializable request body naming a single job ad by its id.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class JobOfferDetailedRequest(
    val job_ad_id: String
)
