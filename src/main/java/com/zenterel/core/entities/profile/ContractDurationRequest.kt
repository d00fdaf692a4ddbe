package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

// Contract duration

@Serializable
data class ContractDurationRequest(
    val contract_duration_max: Int,
    val contract_duration_min: Int,
)
