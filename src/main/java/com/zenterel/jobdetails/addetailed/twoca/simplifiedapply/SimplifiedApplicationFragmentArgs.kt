/*
 * Carries the two navigation arguments of the simplified application screen, a job ad id and an
 * apply format, and converts them to and from a Bundle or a SavedStateHandle. Both writers store
 * the values under the keys "jobAdId" and "applyFormat", and both readers look them up by the same
 * keys, so renaming a key in one place means renaming it in all four. The apply format is stored
 * as Parcelable if its class implements that interface, otherwise as Serializable, and a class
 * with neither throws on every path. Readers reject a missing or null value for either argument
 * with IllegalArgumentException.
 */
package com.zenterel.jobdetails.addetailed.twoca.simplifiedapply

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.job.ApplyFormat
import java.io.Serializable

data class SimplifiedApplicationFragmentArgs(
  val jobAdId: String,
  val applyFormat: ApplyFormat
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("jobAdId", this.jobAdId)
    // The check runs on the class, not on the instance, so the branch taken is the same for every
    // ApplyFormat value; an enum class takes the Serializable branch because Java enums implement
    // Serializable.
    if (Parcelable::class.java.isAssignableFrom(ApplyFormat::class.java)) {
      result.putParcelable("applyFormat", this.applyFormat as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ApplyFormat::class.java)) {
      result.putSerializable("applyFormat", this.applyFormat as Serializable)
    } else {
      throw UnsupportedOperationException(ApplyFormat::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("jobAdId", this.jobAdId)
    if (Parcelable::class.java.isAssignableFrom(ApplyFormat::class.java)) {
      result.set("applyFormat", this.applyFormat as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ApplyFormat::class.java)) {
      result.set("applyFormat", this.applyFormat as Serializable)
    } else {
      throw UnsupportedOperationException(ApplyFormat::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SimplifiedApplicationFragmentArgs {
      // Setting the class loader before any read lets a parcelled ApplyFormat be resolved with
      // this module's classes when the bundle is unparcelled.
      bundle.classLoader = SimplifiedApplicationFragmentArgs::class.java.classLoader
      val __jobAdId : String?
      if (bundle.containsKey("jobAdId")) {
        __jobAdId = bundle.getString("jobAdId")
        if (__jobAdId == null) {
          throw IllegalArgumentException("Argument \"jobAdId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jobAdId\" is missing and does not have an android:defaultValue")
      }
      val __applyFormat : ApplyFormat?
      if (bundle.containsKey("applyFormat")) {
        if (Parcelable::class.java.isAssignableFrom(ApplyFormat::class.java) ||
            Serializable::class.java.isAssignableFrom(ApplyFormat::class.java)) {
          // Bundle.get returns an untyped object, and the nullable cast lets the null check below
          // report a null value rather than failing on the cast.
          __applyFormat = bundle.get("applyFormat") as ApplyFormat?
        } else {
          throw UnsupportedOperationException(ApplyFormat::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__applyFormat == null) {
          throw IllegalArgumentException("Argument \"applyFormat\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"applyFormat\" is missing and does not have an android:defaultValue")
      }
      return SimplifiedApplicationFragmentArgs(__jobAdId, __applyFormat)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SimplifiedApplicationFragmentArgs {
      // Mirrors fromBundle with the same keys, type check and null checks, but no class loader is
      // set on the handle.
      val __jobAdId : String?
      if (savedStateHandle.contains("jobAdId")) {
        __jobAdId = savedStateHandle["jobAdId"]
        if (__jobAdId == null) {
          throw IllegalArgumentException("Argument \"jobAdId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jobAdId\" is missing and does not have an android:defaultValue")
      }
      val __applyFormat : ApplyFormat?
      if (savedStateHandle.contains("applyFormat")) {
        if (Parcelable::class.java.isAssignableFrom(ApplyFormat::class.java) ||
            Serializable::class.java.isAssignableFrom(ApplyFormat::class.java)) {
          // The stored value is read with its type taken from the declared local, ApplyFormat?.
          __applyFormat = savedStateHandle["applyFormat"]
        } else {
          throw UnsupportedOperationException(ApplyFormat::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__applyFormat == null) {
          throw IllegalArgumentException("Argument \"applyFormat\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"applyFormat\" is missing and does not have an android:defaultValue")
      }
      return SimplifiedApplicationFragmentArgs(__jobAdId, __applyFormat)
    }
  }
}
