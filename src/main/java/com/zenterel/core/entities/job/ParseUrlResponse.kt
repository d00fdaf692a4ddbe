/*
 * Serializable response holding a nullable job_ad_id that defaults to an empty string.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
class ParseUrlResponse(
    val job_ad_id: String? = "",
)
