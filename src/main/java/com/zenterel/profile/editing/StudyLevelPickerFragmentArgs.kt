/*
 * Carries one required countryCode string to the study-level picker screen and restores it from
 * Android state holders. toBundle and toSavedStateHandle write the value under the key
 * "countryCode", and fromBundle and fromSavedStateHandle read that same key, so the key must stay
 * identical in all four. Both readers throw IllegalArgumentException, with different messages for
 * a missing key and for a key that holds null.
 */
package com.zenterel.profile.editing

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class StudyLevelPickerFragmentArgs(
  val countryCode: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("countryCode", this.countryCode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("countryCode", this.countryCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StudyLevelPickerFragmentArgs {
      // The class loader is set before any read, so the bundle unpacks its contents with this
      // class's loader.
      bundle.setClassLoader(StudyLevelPickerFragmentArgs::class.java.classLoader)
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
        // The key can be present but hold null, as after putString with null, so this case is
        // reported apart from a missing key.
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      return StudyLevelPickerFragmentArgs(__countryCode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StudyLevelPickerFragmentArgs {
      val __countryCode : String?
      if (savedStateHandle.contains("countryCode")) {
        __countryCode = savedStateHandle["countryCode"]
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      return StudyLevelPickerFragmentArgs(__countryCode)
    }
  }
}
