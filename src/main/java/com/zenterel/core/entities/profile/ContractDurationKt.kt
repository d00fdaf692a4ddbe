/*
 * Maps response and request duration shapes to and from the domain pair by copying max and min,
 * and adds positivity checks.
 */
@file:JvmName("ContractDurationKt")

package com.zenterel.core.entities.profile

// Response

fun ContractDurationResponse.toModel() = ContractDuration(
    max = contract_duration_max,
    min = contract_duration_min,
)

// Request

fun ContractDuration.toRequest() = ContractDurationRequest(
    contract_duration_max = max,
    contract_duration_min = min,
)

// Utils

fun ContractDuration.isPositive(): Boolean =
    !isNotPositive()

/**
 * Both bounds must be below 1, so max 3, min 0 counts as positive.
 */
fun ContractDuration.isNotPositive(): Boolean =
    max < 1 && min < 1
