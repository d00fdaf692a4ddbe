package com.zenterel.search.filter.position_categories

import android.os.Parcelable
import com.zenterel.core.entities.profile.PositionCategory
import kotlinx.parcelize.Parcelize

/**
 * @class CriteriaFilterPositionCategoryData, Parcelable data class passed as fragment result.
 * @property positionCategory, position category for which sub categories are selected
 * @property selectedSubCategories, user selected categories for the previous property
 */
@Parcelize
data class CriteriaFilterPositionCategoryData(
    val positionCategory: PositionCategory,
    val selectedSubCategories: List<PositionCategory> = emptyList()
) : Parcelable
