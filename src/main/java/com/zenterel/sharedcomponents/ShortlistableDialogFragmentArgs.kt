/*
 * Carries one navigation argument, hasExperiences, between a Bundle or SavedStateHandle and a
 * typed object, writing and reading it under the same key. Reading from either source falls back
 * to false when the key is absent.
 */
package com.zenterel.sharedcomponents

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShortlistableDialogFragmentArgs(
  val hasExperiences: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("hasExperiences", this.hasExperiences)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("hasExperiences", this.hasExperiences)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): ShortlistableDialogFragmentArgs {
      // The loader is set before any read so that unparcelling uses this class's loader.
      bundle.classLoader = ShortlistableDialogFragmentArgs::class.java.classLoader
      val __hasExperiences : Boolean
      if (bundle.containsKey("hasExperiences")) {
        __hasExperiences = bundle.getBoolean("hasExperiences")
      } else {
        __hasExperiences = false
      }
      return ShortlistableDialogFragmentArgs(__hasExperiences)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ShortlistableDialogFragmentArgs {
      val __hasExperiences : Boolean?
      if (savedStateHandle.contains("hasExperiences")) {
        __hasExperiences = savedStateHandle["hasExperiences"]
        // A key that is present but mapped to null is rejected here, unlike a missing key, which
        // defaults to false.
        if (__hasExperiences == null) {
          throw IllegalArgumentException("Argument \"hasExperiences\" of type boolean does not support null values")
        }
      } else {
        __hasExperiences = false
      }
      return ShortlistableDialogFragmentArgs(__hasExperiences)
    }
  }
}
