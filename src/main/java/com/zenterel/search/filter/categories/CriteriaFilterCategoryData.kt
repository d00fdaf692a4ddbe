/*
 * Holds a position category together with the subcategories chosen under it, which default to
 * none.
 */
package com.zenterel.search.filter.categories

import com.zenterel.core.entities.profile.PositionCategory

data class CriteriaFilterCategoryData(
    val positionCategory: PositionCategory,
    val selectedSubCategories: List<PositionCategory> = emptyList()
)
