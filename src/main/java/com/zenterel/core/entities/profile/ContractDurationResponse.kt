/*
 * Deserializable payload holding the maximum and minimum contract durations as integers.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ContractDurationResponse(
    val contract_duration_max: Int,
    val contract_duration_min: Int,
)
