/*
 * Serializable request body that carries a single shortlist identifier string.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class ShortListDetailedRequest(
    val shortlist_id: String,
)
