/*
 * Builds navigation directions for the two actions that leave the missing-info shortlist screen,
 * each wrapping an action ID with no arguments. The private constructor leaves the companion
 * functions as the only way to get them.
 */
package com.zenterel.shortlist.missing_info

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.shortlist.R

class MissingInfoShortlistFragmentDirections private constructor() {
  companion object {
    fun actionMissingInfoShortlistFragmentToEnabledShortlistFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_missingInfoShortlistFragment_to_enabledShortlistFragment)

    fun actionMissingInfoShortlistFragmentToShortlistDisabledFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_missingInfoShortlistFragment_to_shortlistDisabledFragment)
  }
}
