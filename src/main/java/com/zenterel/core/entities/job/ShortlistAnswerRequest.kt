/*
 * Serializable request body whose only field is a shortlist identifier string.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class ShortlistAnswerRequest(
    val shortlist_id: String,
)
