/*
 * Carries the experience form's navigation arguments: an optional Experience and a flag for
 * arriving from the congrats view. It converts them to and from a Bundle or a SavedStateHandle.
 * Both writers use the same keys, "experience" and "comeFromCongratsView", and both readers fall
 * back to null and false when a key is absent. A round trip through either container therefore
 * rebuilds an equal object.
 */
package com.zenterel.experience.form

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.profile.Experience
import java.io.Serializable

data class ExperienceFormFragmentArgs(
  val experience: Experience? = null,
  val comeFromCongratsView: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the Experience class, not the value, so a null experience is still stored
    // under its key; fromBundle then finds the key and reads it back as null.
    if (Parcelable::class.java.isAssignableFrom(Experience::class.java)) {
      result.putParcelable("experience", this.experience as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Experience::class.java)) {
      result.putSerializable("experience", this.experience as Serializable?)
    }
    result.putBoolean("comeFromCongratsView", this.comeFromCongratsView)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Experience::class.java)) {
      result.set("experience", this.experience as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Experience::class.java)) {
      result.set("experience", this.experience as Serializable?)
    }
    result.set("comeFromCongratsView", this.comeFromCongratsView)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExperienceFormFragmentArgs {
      // The bundle's class loader is set before any read so that the Experience value can be
      // unparceled by this module's loader.
      bundle.classLoader = ExperienceFormFragmentArgs::class.java.classLoader
      val __experience : Experience?
      if (bundle.containsKey("experience")) {
        if (Parcelable::class.java.isAssignableFrom(Experience::class.java) ||
            Serializable::class.java.isAssignableFrom(Experience::class.java)) {
          // If the key holds a value of some other type, this cast throws ClassCastException
          // rather than falling back to null.
          __experience = bundle.get("experience") as Experience?
        } else {
          throw UnsupportedOperationException(Experience::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __experience = null
      }
      val __comeFromCongratsView : Boolean
      if (bundle.containsKey("comeFromCongratsView")) {
        // getBoolean returns false for a missing or non-boolean entry, so this path never fails.
        __comeFromCongratsView = bundle.getBoolean("comeFromCongratsView")
      } else {
        // A missing flag gives false, the same as the constructor default.
        __comeFromCongratsView = false
      }
      return ExperienceFormFragmentArgs(__experience, __comeFromCongratsView)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExperienceFormFragmentArgs {
      val __experience : Experience?
      if (savedStateHandle.contains("experience")) {
        if (Parcelable::class.java.isAssignableFrom(Experience::class.java) ||
            Serializable::class.java.isAssignableFrom(Experience::class.java)) {
          __experience = savedStateHandle.get<Experience?>("experience")
        } else {
          throw UnsupportedOperationException(Experience::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __experience = null
      }
      val __comeFromCongratsView : Boolean?
      if (savedStateHandle.contains("comeFromCongratsView")) {
        __comeFromCongratsView = savedStateHandle["comeFromCongratsView"]
        // Unlike the Bundle path, an explicit null stored under this key is rejected instead of
        // being read as false.
        if (__comeFromCongratsView == null) {
          throw IllegalArgumentException("Argument \"comeFromCongratsView\" of type boolean does not support null values")
        }
      } else {
        __comeFromCongratsView = false
      }
      return ExperienceFormFragmentArgs(__experience, __comeFromCongratsView)
    }
  }
}
