/*
 * Serializable holder of saved job ad ids, where a missing field decodes as null.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class SavedJobAdsResponse(
    val job_ads_id: List<String>? = null,
)
