/*
 * Holds the required isEdit navigation argument and converts it to and from a Bundle under the key
 * "isEdit".
 */
package com.zenterel.profile.cv

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewResumeFragmentArgs(
  val isEdit: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isEdit", this.isEdit)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PreviewResumeFragmentArgs {
      bundle.setClassLoader(PreviewResumeFragmentArgs::class.java.classLoader)
      val __isEdit : Boolean
      // A bundle without the key fails with IllegalArgumentException because the argument has no
      // default.
      if (bundle.containsKey("isEdit")) {
        __isEdit = bundle.getBoolean("isEdit")
      } else {
        throw IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue")
      }
      return PreviewResumeFragmentArgs(__isEdit)
    }
  }
}
