/*
 * Builds the NavDirections used to move from the category criteria screen to the location criteria
 * screen. The screenOrigin argument travels in the arguments bundle.
 */
package com.zenterel.profile.criteria.categories

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.profile.R

class CategoriesCriteriaFragmentDirections private constructor() {
    private data class ActionCategoriesCriteriaFragmentToLocationCriteriaFragment(
        val screenOrigin: String = "deeplink"
    ) : NavDirections {
        /**
         * Matches the navigation graph action; navigate uses this ID to choose the destination.
         */
        override val actionId: Int =
                R.id.action_categoriesCriteriaFragment_to_locationCriteriaFragment

        @Suppress("CyclomaticComplexMethod", "LongMethod")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("screenOrigin", this.screenOrigin)
                return result
            }
    }

    companion object {
        fun actionCategoriesCriteriaFragmentToLocationCriteriaFragment(screenOrigin: String =
                "deeplink"): NavDirections =
                ActionCategoriesCriteriaFragmentToLocationCriteriaFragment(screenOrigin)
    }
}
