/*
 * Converts the screen's single argument, referrer, between a Bundle or SavedStateHandle and a
 * typed value. Every reader and writer uses the key "referrer", so each writer's output is read
 * back by the matching reader.
 */
package com.zenterel.userjobs.saved

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SavedAppliedTabsFragmentArgs(
  val referrer: String = "deeplink"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("referrer", this.referrer)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("referrer", this.referrer)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SavedAppliedTabsFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(SavedAppliedTabsFragmentArgs::class.java.classLoader)
      val __referrer : String?
      if (bundle.containsKey("referrer")) {
        __referrer = bundle.getString("referrer")
        // A key that is present with a null value is rejected instead of being replaced by the
        // default.
        if (__referrer == null) {
          throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key falls back to "deeplink", so an empty Bundle yields referrer "deeplink".
        __referrer = "deeplink"
      }
      return SavedAppliedTabsFragmentArgs(__referrer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SavedAppliedTabsFragmentArgs {
      val __referrer : String?
      if (savedStateHandle.contains("referrer")) {
        __referrer = savedStateHandle["referrer"]
        // Applies the same null and default rules as fromBundle.
        if (__referrer == null) {
          throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value")
        }
      } else {
        __referrer = "deeplink"
      }
      return SavedAppliedTabsFragmentArgs(__referrer)
    }
  }
}
