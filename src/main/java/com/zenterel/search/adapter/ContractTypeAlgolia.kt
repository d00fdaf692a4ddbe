/*
 * Serializable contract type holding a nullable translations map, empty by default.
 */
package com.zenterel.search.adapter

import kotlinx.serialization.Serializable

@Serializable
data class ContractTypeAlgolia(val translations: Map<String?, String?>? = emptyMap())
