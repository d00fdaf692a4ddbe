/*
 * Serializable response holding a position category's optional id and name.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class PositionCategoryResponse(
    val id: String? = null,
    val name: String? = null
)
