/*
 * Builds argument-free navigation actions out of the disabled screen, one factory per destination,
 * each wrapping an action id from the navigation resources. The private constructor leaves the
 * companion functions as the only entry point, and DisabledShortlistFragment uses all three.
 */
package com.zenterel.shortlist.disabled

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.shortlist.R

class DisabledShortlistFragmentDirections private constructor() {
    companion object {
        fun actionShortlistDisabledFragmentToOnBoardingShortListMoreInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shortlistDisabledFragment_to_OnBoardingShortListMoreInfoFragment)

        fun actionShortlistDisabledFragmentToMissingInfoShortlistFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shortlistDisabledFragment_to_missingInfoShortlistFragment)

        fun actionShortlistDisabledFragmentToEnabledShortlistFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shortlistDisabledFragment_to_enabledShortlistFragment)
    }
}
