/*
 * Builds the navigation request from the sign-in screen to mail validation. The public factory
 * wraps its two arguments in a private NavDirections value whose action id is fixed, and that
 * value builds its argument Bundle on each read.
 */
package com.zenterel.login.signin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.login.R

class SignInFragmentDirections private constructor() {
  private data class ActionSignInFragmentToMailValidationFragment(
    val fromSignup: Boolean = false,
    val origin: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_signInFragment_to_mailValidationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromSignup", this.fromSignup)
        // putString stores the key even when origin is null.
        result.putString("origin", this.origin)
        return result
      }
  }

  companion object {
    /**
     * Callers see only the NavDirections interface; with no arguments given, fromSignup is false
     * and origin is null.
     */
    fun actionSignInFragmentToMailValidationFragment(fromSignup: Boolean = false,
        origin: String? = null): NavDirections =
        ActionSignInFragmentToMailValidationFragment(fromSignup, origin)
  }
}
