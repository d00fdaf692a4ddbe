/*
 * Builds argument-free NavDirections for the two action ids that JobAlertSubscriptionFragment uses
 * to reach the profile and onboarding profile screens.
 */
package com.zenterel.profile.criteria.jobalert

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.profile.R

/**
 * The private constructor leaves only the companion factories usable.
 */
class JobAlertSubscriptionFragmentDirections private constructor() {
    companion object {
        fun actionJobAlertSubscriptionFragmentToProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_JobAlertSubscriptionFragment_to_profileFragment)

        fun actionJobAlertSubscriptionFragmentToOnBoardingProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_JobAlertSubscriptionFragment_to_onBoardingProfileFragment)
    }
}
