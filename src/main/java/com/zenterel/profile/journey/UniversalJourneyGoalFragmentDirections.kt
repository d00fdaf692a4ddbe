/*
 * Builds the action that leaves the goal screen for the search criteria graph, packing an optional
 * screen origin as its only argument.
 */
package com.zenterel.profile.journey

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.profile.R

/**
 * The private constructor leaves the companion factory as the only way to get the action.
 */
public class UniversalJourneyGoalFragmentDirections private constructor() {
    private data class ActionUniversalJourneyGoalFragmentToSearchCriteriaNavigation(
        public val screenOrigin: String? = "deeplink",
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_universalJourneyGoalFragment_to_search_criteria_navigation

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // A fresh bundle is built on each read; a null origin is stored as null under the
                // key rather than left out.
                result.putString("screenOrigin", this.screenOrigin)
                return result
            }
    }

    public companion object {
        public fun actionUniversalJourneyGoalFragmentToSearchCriteriaNavigation(screenOrigin: String? =
                "deeplink"): NavDirections = ActionUniversalJourneyGoalFragmentToSearchCriteriaNavigation(screenOrigin)
    }
}
