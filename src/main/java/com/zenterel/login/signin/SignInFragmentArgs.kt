/*
 * Holds the two boolean navigation arguments for the sign-in screen and converts them to and from
 * a Bundle or a SavedStateHandle under the keys "updateAvailable" and "hasErrorOccurred". The
 * writers and readers must use the same keys, so renaming one side alone would make reads fall
 * back to defaults. On both read paths a missing key becomes false, matching the constructor
 * defaults. Only the SavedStateHandle path can meet a stored null, and it throws instead of
 * defaulting.
 */
package com.zenterel.login.signin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SignInFragmentArgs(
  val updateAvailable: Boolean = false,
  val hasErrorOccurred: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("updateAvailable", this.updateAvailable)
    result.putBoolean("hasErrorOccurred", this.hasErrorOccurred)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("updateAvailable", this.updateAvailable)
    result.set("hasErrorOccurred", this.hasErrorOccurred)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignInFragmentArgs {
      // Tells the bundle which class loader to use when it unpacks its stored values.
      bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
      val __updateAvailable : Boolean
      if (bundle.containsKey("updateAvailable")) {
        __updateAvailable = bundle.getBoolean("updateAvailable")
      } else {
        // An absent key takes the constructor default, so an empty Bundle yields
        // SignInFragmentArgs(false, false).
        __updateAvailable = false
      }
      val __hasErrorOccurred : Boolean
      if (bundle.containsKey("hasErrorOccurred")) {
        __hasErrorOccurred = bundle.getBoolean("hasErrorOccurred")
      } else {
        __hasErrorOccurred = false
      }
      return SignInFragmentArgs(__updateAvailable, __hasErrorOccurred)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInFragmentArgs {
      val __updateAvailable : Boolean?
      if (savedStateHandle.contains("updateAvailable")) {
        __updateAvailable = savedStateHandle["updateAvailable"]
        // A key that is present but mapped to null is rejected here; only a key that is absent
        // altogether becomes false.
        if (__updateAvailable == null) {
          throw IllegalArgumentException("Argument \"updateAvailable\" of type boolean does not support null values")
        }
      } else {
        __updateAvailable = false
      }
      val __hasErrorOccurred : Boolean?
      if (savedStateHandle.contains("hasErrorOccurred")) {
        __hasErrorOccurred = savedStateHandle["hasErrorOccurred"]
        if (__hasErrorOccurred == null) {
          throw IllegalArgumentException("Argument \"hasErrorOccurred\" of type boolean does not support null values")
        }
      } else {
        __hasErrorOccurred = false
      }
      return SignInFragmentArgs(__updateAvailable, __hasErrorOccurred)
    }
  }
}
