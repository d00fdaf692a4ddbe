package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

/**
 * Only job_ad_id is required; the other fields default to null.
 */
@Serializable
data class FastApplyRequest (
    val job_ad_id: String,

    // Property names stay in snake_case because they are used as the serialized field names.
    val file_name: String? = null,

    val file_content: String? = null,
    
    val cover_letter_text: String? = null,
)
