/*
 * Supplies the one navigation action from the mail validation screen to the landing screen; it
 * carries no arguments and the class cannot be instantiated.
 */
package com.zenterel.login.mail_validation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.login.R

public class MailValidationFragmentDirections private constructor() {
  public companion object {
    public fun actionMailValidationFragmentToLandingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mailValidationFragment_to_landingFragment)
  }
}
