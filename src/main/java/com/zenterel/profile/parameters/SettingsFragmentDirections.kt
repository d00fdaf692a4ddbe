/*
 * Provides factory functions for the navigation actions that leave the settings destination; the
 * class cannot be instantiated, and each function returns an ActionOnlyNavDirections that carries
 * only an action id and no arguments.
 */
package com.zenterel.profile.parameters

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.profile.R

public class SettingsFragmentDirections private constructor() {
  public companion object {
    public fun actionParametersFragmentToCookieSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_parametersFragment_to_cookieSettingsFragment)

    public fun actionParametersFragmentToCommunicationsSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_parametersFragment_to_communicationsSettingsFragment)
  }
}
