/*
 * Serializable wrapper holding one non-null type value, so decoding fails when it is absent.
 */
package com.zenterel.search.adapter

import kotlinx.serialization.Serializable

@Serializable
data class ContractAlgolia(
    val type: ContractTypeAlgolia
)
