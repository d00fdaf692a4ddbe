/*
 * Builds NavDirections for the two actions that leave the beginning-criteria screen. Each factory
 * wraps its arguments in a private data class. The class's actionId names the navigation action,
 * and its arguments getter packs the values into a new Bundle on every read. Callers see only the
 * NavDirections interface, and the private constructor prevents instances of the outer class.
 */
package com.zenterel.profile.criteria.beginning

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.profile.R

class BeginningCriteriaFragmentDirections private constructor() {
  companion object {
    fun actionBeginningFragmentToProfileFragment(
      shouldDisplayCongratsPopup: Boolean = false,
      testToOpen: String? = null,
      becameShortlistable: String? = null
    ): NavDirections = ActionBeginningFragmentToProfileFragment(
        shouldDisplayCongratsPopup, testToOpen, becameShortlistable)

    fun actionBeginningFragmentToJobAlertShortlistSubscriptionFragment(
      screenOrigin: String? = null
    ): NavDirections = ActionBeginningFragmentToJobAlertShortlistSubscriptionFragment(screenOrigin)
  }

  private data class ActionBeginningFragmentToProfileFragment(
    val shouldDisplayCongratsPopup: Boolean = false,
  
    val testToOpen: String? = null,
  
    val becameShortlistable: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_beginningFragment_to_profileFragment

    /**
     * Nullable strings are put even when null, so every key is present in the Bundle, possibly
     * with a null value.
     */
    override val arguments: Bundle get() = Bundle().apply {
      putBoolean("shouldDisplayCongratsPopup", this@ActionBeginningFragmentToProfileFragment.shouldDisplayCongratsPopup
      )
      putString("testToOpen", this@ActionBeginningFragmentToProfileFragment.testToOpen)
      // The Bundle key is the snake_case "became_shortlistable", not the property name, so the
      // receiving side must read that exact key.
      putString("became_shortlistable", this@ActionBeginningFragmentToProfileFragment.becameShortlistable)
    }
  }

  private data class ActionBeginningFragmentToJobAlertShortlistSubscriptionFragment(
    val screenOrigin: String? = null
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_beginningFragment_to_JobAlertShortlistSubscriptionFragment

    override val arguments: Bundle get() = Bundle().apply {
      // A null screenOrigin is stored as a present key with a null value rather than left out.
      putString("screenOrigin", this@ActionBeginningFragmentToJobAlertShortlistSubscriptionFragment.screenOrigin
      )
    }
  }
}
