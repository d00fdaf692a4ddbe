/*
 * Serializable wrapper that nests a single shortlist item under the JSON key "shortlist".
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class ShortlistDetailedResponse(
    val shortlist: ShortlistDetailedItemResponse
)
