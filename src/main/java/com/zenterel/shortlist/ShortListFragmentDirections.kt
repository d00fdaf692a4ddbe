/*
 * Builds the argument-free navigation action from the shortlist fragment to the shortlist
 * more-info onboarding screen, wrapping only its R action id.
 */
package com.zenterel.shortlist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ShortListFragmentDirections private constructor() {
    companion object {
        @SuppressWarnings("CyclomaticComplexMethod")
        fun  actionShortListFragmentToOnBoardingShortListMoreInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shortListFragment_to_OnBoardingShortListMoreInfoFragment)
    }
}
