/*
 * Serializable position category tree node whose sub_categories is either null or a list of nested
 * nodes of this same type.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class PositionCategoryAvailableResponse(
    val position_category_id: String,
    val name: String,
    val sub_categories: List<PositionCategoryAvailableResponse>?
)
