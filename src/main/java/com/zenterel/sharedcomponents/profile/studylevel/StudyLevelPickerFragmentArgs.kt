/*
 * Converts the study-level picker's two navigation arguments, a required country code and an
 * optional school id, to and from a Bundle or a SavedStateHandle. The to- methods write both keys
 * under the same names that the matching from- methods read. The from- methods throw
 * IllegalArgumentException when countryCode is absent or null, and give null for an absent
 * schoolId, so any args value round-trips unchanged.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class StudyLevelPickerFragmentArgs(
  val countryCode: String,
  val schoolId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("countryCode", this.countryCode)
    // schoolId is stored even when null, so the key always exists; reading it back yields null,
    // the same as an absent key.
    __result.putString("schoolId", this.schoolId)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result["countryCode"] = this.countryCode
    __result["schoolId"] = this.schoolId
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StudyLevelPickerFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(StudyLevelPickerFragmentArgs::class.java.getClassLoader())
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
        // containsKey alone is not enough, because a key stored with a null value still passes it;
        // that case is rejected here.
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __schoolId : String?
      if (bundle.containsKey("schoolId")) {
        __schoolId = bundle.getString("schoolId")
      } else {
        // A missing schoolId falls back to null, matching the constructor default.
        __schoolId = null
      }
      return StudyLevelPickerFragmentArgs(__countryCode, __schoolId)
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
      val __schoolId : String?
      when {
        savedStateHandle.contains("schoolId") -> {
          __schoolId = savedStateHandle["schoolId"]
        }
        else -> __schoolId = null
      }
      return StudyLevelPickerFragmentArgs(__countryCode, __schoolId)
    }
  }
}
