/*
 * Gives one factory per outgoing navigation action from the shortlist manager. Each wraps an
 * action id, without arguments, in ActionOnlyNavDirections for NavController.navigate.
 */
package com.zenterel.shortlist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * With the constructor private, callers can reach only the companion factories.
 */
class ShortListManagerFragmentDirections private constructor() {
	companion object {
		fun actionShortListManagerFragmentToShortlistDisabledFragment():
				NavDirections = ActionOnlyNavDirections(R.id.action_shortListManagerFragment_to_shortlistDisabledFragment)

		fun actionShortListManagerFragmentToEnabledShortlistFragment():
				NavDirections = ActionOnlyNavDirections(R.id.action_shortListManagerFragment_to_enabledShortlistFragment)

		fun actionShortListManagerFragmentToMissingInfoShortlistFragment():
				NavDirections = ActionOnlyNavDirections(R.id.action_shortListManagerFragment_to_missingInfoShortlistFragment)
	}
}
