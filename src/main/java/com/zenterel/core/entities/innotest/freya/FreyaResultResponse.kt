/*
 * Serializable wrapper whose single result field holds the detail payload.
 */
package com.zenterel.core.entities.innotest.freya

import kotlinx.serialization.Serializable

@Serializable
data class FreyaResultResponse(
    val result: FreyaResultDetailResponse
)
