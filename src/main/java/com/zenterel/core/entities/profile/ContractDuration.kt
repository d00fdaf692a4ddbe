/*
 * Domain pair of maximum and minimum contract duration, with no serialization.
 */
package com.zenterel.core.entities.profile

data class ContractDuration(
    val max: Int,
    val min: Int,
)
