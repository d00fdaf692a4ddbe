/*
 * Holds the three navigation arguments of the profile screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. Each reader falls back to the constructor
 * default when a key is absent, so writing and reading back gives an equal object.
 * becameShortlistable is stored under the snake_case key became_shortlistable, and every reader
 * must use that same key.
 */
package com.zenterel.profile.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileFragmentArgs(
  val shouldDisplayCongratsPopup: Boolean = false,
  val testToOpen: String? = null,
  val becameShortlistable: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("shouldDisplayCongratsPopup", this.shouldDisplayCongratsPopup)
    result.putString("testToOpen", this.testToOpen)
    result.putString("became_shortlistable", this.becameShortlistable)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shouldDisplayCongratsPopup", this.shouldDisplayCongratsPopup)
    result.set("testToOpen", this.testToOpen)
    result.set("became_shortlistable", this.becameShortlistable)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
      // Sets the loader the bundle uses if it must unparcel its contents.
      bundle.setClassLoader(ProfileFragmentArgs::class.java.getClassLoader())
      val __shouldDisplayCongratsPopup : Boolean
      if (bundle.containsKey("shouldDisplayCongratsPopup")) {
        // getBoolean on a present key cannot give null; a stored value that is not a boolean reads
        // as false.
        __shouldDisplayCongratsPopup = bundle.getBoolean("shouldDisplayCongratsPopup")
      } else {
        __shouldDisplayCongratsPopup = false
      }
      val __testToOpen : String?
      if (bundle.containsKey("testToOpen")) {
        __testToOpen = bundle.getString("testToOpen")
      } else {
        __testToOpen = null
      }
      val __becameShortlistable : String?
      if (bundle.containsKey("became_shortlistable")) {
        // A key present with a null value still yields null, the same as an absent key.
        __becameShortlistable = bundle.getString("became_shortlistable")
      } else {
        __becameShortlistable = null
      }
      return ProfileFragmentArgs(__shouldDisplayCongratsPopup, __testToOpen, __becameShortlistable)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileFragmentArgs {
      val __shouldDisplayCongratsPopup : Boolean?
      if (savedStateHandle.contains("shouldDisplayCongratsPopup")) {
        // Unlike the Bundle path, a key that is present but null is rejected here because the
        // Boolean field cannot hold null; the false default applies only when the key is missing.
        __shouldDisplayCongratsPopup = savedStateHandle["shouldDisplayCongratsPopup"]
        if (__shouldDisplayCongratsPopup == null) {
          throw IllegalArgumentException("Argument \"shouldDisplayCongratsPopup\" of type boolean does not support null values")
        }
      } else {
        __shouldDisplayCongratsPopup = false
      }
      val __testToOpen : String?
      if (savedStateHandle.contains("testToOpen")) {
        __testToOpen = savedStateHandle["testToOpen"]
      } else {
        __testToOpen = null
      }
      val __becameShortlistable : String?
      if (savedStateHandle.contains("became_shortlistable")) {
        __becameShortlistable = savedStateHandle["became_shortlistable"]
      } else {
        __becameShortlistable = null
      }
      return ProfileFragmentArgs(__shouldDisplayCongratsPopup, __testToOpen, __becameShortlistable)
    }
  }
}
