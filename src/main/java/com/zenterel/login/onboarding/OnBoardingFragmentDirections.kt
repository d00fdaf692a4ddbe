/*
 * Supplies the single action out of onboarding, to the more-info screen, with no arguments.
 */
package com.zenterel.login.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.login.R

class OnBoardingFragmentDirections private constructor() {
  public companion object {
    public fun actionOnboardingToOnboardingMoreInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboarding_to_onboarding_more_info)
  }
}
