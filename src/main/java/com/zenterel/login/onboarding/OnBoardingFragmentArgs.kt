/*
 * Holds the onboarding screen's one argument, firstName, and converts it to and from a Bundle
 * under the "firstName" key.
 */
package com.zenterel.login.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

public data class OnBoardingFragmentArgs(
  public val firstName: String = "",
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("firstName", this.firstName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnBoardingFragmentArgs {
      bundle.classLoader = OnBoardingFragmentArgs::class.java.classLoader
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
        if (__firstName == null) {
          throw IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.")
        }
      } else {
        __firstName = ""
      }
      return OnBoardingFragmentArgs(__firstName)
    }
  }
}
