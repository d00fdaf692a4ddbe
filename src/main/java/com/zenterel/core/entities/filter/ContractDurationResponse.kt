/*
 * Serializable contract duration payload with a mapper to ContractDuration that leaves
 * filterResult at its null default.
 */
package com.zenterel.core.entities.filter

import kotlinx.serialization.Serializable

@Serializable
data class ContractDurationResponse(
    val contract_duration: String,
    val name: String
)

fun ContractDurationResponse.toModel(): ContractDuration {
    return ContractDuration(contract_duration, name)
}
