/*
 * Typed arguments for the mail validation screen, converted to and from a Bundle or a
 * SavedStateHandle under the keys "fromSignup" and "origin". A missing key falls back to the
 * defaults, false and null, so a screen opened with no arguments behaves as a login flow with no
 * origin.
 */
package com.zenterel.login.mail_validation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MailValidationFragmentArgs(
  val fromSignup: Boolean = false,
  val origin: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("fromSignup", this.fromSignup)
    result.putString("origin", this.origin)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fromSignup", this.fromSignup)
    result.set("origin", this.origin)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MailValidationFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(MailValidationFragmentArgs::class.java.classLoader)
      val __fromSignup : Boolean
      if (bundle.containsKey("fromSignup")) {
        __fromSignup = bundle.getBoolean("fromSignup")
      } else {
        __fromSignup = false
      }
      val __origin : String?
      if (bundle.containsKey("origin")) {
        // A key that is present can still hold null, which origin accepts.
        __origin = bundle.getString("origin")
      } else {
        __origin = null
      }
      return MailValidationFragmentArgs(__fromSignup, __origin)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MailValidationFragmentArgs {
      val __fromSignup : Boolean?
      if (savedStateHandle.contains("fromSignup")) {
        __fromSignup = savedStateHandle["fromSignup"]
        if (__fromSignup == null) {
          // A null fromSignup stored in the handle is rejected, because the Boolean field cannot
          // be null; a missing key still gives false.
          throw IllegalArgumentException("Argument \"fromSignup\" of type boolean does not support null values")
        }
      } else {
        __fromSignup = false
      }
      val __origin : String?
      if (savedStateHandle.contains("origin")) {
        __origin = savedStateHandle["origin"]
      } else {
        __origin = null
      }
      return MailValidationFragmentArgs(__fromSignup, __origin)
    }
  }
}
