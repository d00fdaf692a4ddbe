/*
 * Serializable wrapper whose single result field holds the detailed result object.
 */
package com.zenterel.core.entities.innotest.marco

import kotlinx.serialization.Serializable

@Serializable
data class MarcoResultResponse(
    val result: MarcoResultDetailedResponse,
)
