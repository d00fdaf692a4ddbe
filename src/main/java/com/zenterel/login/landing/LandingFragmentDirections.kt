/*
 * Builds navigation actions leaving the landing destination. Each companion factory returns a
 * NavDirections that pairs an action id with a Bundle of arguments. Actions with arguments use
 * private data classes, so two directions with equal arguments compare equal. Actions without
 * arguments use ActionOnlyNavDirections.
 */
package com.zenterel.login.landing

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.login.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
internal class LandingFragmentDirections private constructor() {
  private data class ActionLandingFragmentSignIn(
    val updateAvailable: Boolean = false,
    val hasErrorOccurred: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_landingFragment_sign_in

    /**
     * A fresh Bundle is built on every read, and its key strings must match the names the
     * destination reads. For example, actionLandingFragmentSignIn(updateAvailable = true) yields
     * updateAvailable=true and hasErrorOccurred=false.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("updateAvailable", this.updateAvailable)
        result.putBoolean("hasErrorOccurred", this.hasErrorOccurred)
        return result
      }
  }

  private data class ActionLandingFragmentToMailValidationFragment(
    val fromSignup: Boolean = false,
    val origin: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_landingFragment_to_mailValidationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromSignup", this.fromSignup)
        // A null origin is still written, as a key holding a null string.
        result.putString("origin", this.origin)
        return result
      }
  }

  public companion object {
    public fun actionLandingFragmentSignIn(
      updateAvailable: Boolean = false,
      hasErrorOccurred: Boolean = false,
    ): NavDirections = ActionLandingFragmentSignIn(updateAvailable, hasErrorOccurred)

    public fun actionLandingFragmentToSignupTutoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_landingFragment_to_signupTutoFragment)

    public fun actionLandingFragmentToDesignSystemFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_landingFragment_to_designSystemFragment)

    public fun actionLandingFragmentToMailValidationFragment(
      fromSignup: Boolean = false,
      origin: String? = null,
    ): NavDirections = ActionLandingFragmentToMailValidationFragment(fromSignup, origin)
  }
}
