/*
 * Builds the Navigation component directions for leaving the complete-profile screen. One leads to
 * the CV screen with no arguments, and one leads to the language list with two boolean arguments.
 * The companion functions are the only entry points because the outer constructor is private.
 */
package com.zenterel.profile.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.profile.R

class CompleteProfileFragmentDirections private constructor() {
  /**
   * Both flags default to true. They are packed under the keys "isLanguageListEmpty" and
   * "shouldDisplayConfirmBtn", so the destination must read those exact keys.
   */
  private data class ActionCompleteProfileFragmentToLanguageListFragment(
    val isLanguageListEmpty: Boolean = true,
    val shouldDisplayConfirmBtn: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_CompleteProfileFragment_to_languageListFragment

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so callers never share one instance.
        val result = Bundle()
        result.putBoolean("isLanguageListEmpty", this.isLanguageListEmpty)
        result.putBoolean("shouldDisplayConfirmBtn", this.shouldDisplayConfirmBtn)
        return result
      }
  }

  companion object {
    fun actionCompleteProfileFragmentToAddCVFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_CompleteProfileFragment_to_addCVFragment)

    fun actionCompleteProfileFragmentToLanguageListFragment(isLanguageListEmpty: Boolean = true,
        shouldDisplayConfirmBtn: Boolean = true): NavDirections =
        ActionCompleteProfileFragmentToLanguageListFragment(isLanguageListEmpty,
            shouldDisplayConfirmBtn)
  }
}
