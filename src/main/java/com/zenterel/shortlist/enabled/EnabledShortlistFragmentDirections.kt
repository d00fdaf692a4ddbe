/*
 * Argument-free navigation actions out of the enabled screen, each wrapping an action id.
 * EnabledShortlistFragment passes these same ids to navigate directly instead of calling the
 * factories.
 */
package com.zenterel.shortlist.enabled

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.shortlist.R

class EnabledShortlistFragmentDirections private constructor() {
    companion object {
        fun actionEnabledShortlistFragmentToMissingInfoShortlistFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enabledShortlistFragment_to_missingInfoShortlistFragment)

        fun actionEnabledShortlistFragmentToShortlistDisabledFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enabledShortlistFragment_to_shortlistDisabledFragment)
    }
}
