/*
 * Serializable category reference whose id and name both default to null, so either may be absent
 * from decoded input.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class PositionCategoryRequest(
    val id: String? = null,
    val name: String? = null
)
