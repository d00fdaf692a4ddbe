/*
 * Holds the two navigation arguments of the experiences list screen and converts them to and from
 * a Bundle or a SavedStateHandle under the keys isListEmpty and comeFromCongratsView. On every
 * read path, a missing key falls back to the constructor defaults, true and false.
 */
package com.zenterel.experience.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ExperiencesListFragmentArgs(
  val isListEmpty: Boolean = true,
  val comeFromCongratsView: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isListEmpty", this.isListEmpty)
    result.putBoolean("comeFromCongratsView", this.comeFromCongratsView)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isListEmpty", this.isListEmpty)
    result.set("comeFromCongratsView", this.comeFromCongratsView)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExperiencesListFragmentArgs {
      // Sets this class's loader on the bundle before any value is read.
      bundle.setClassLoader(ExperiencesListFragmentArgs::class.java.classLoader)
      val __isListEmpty : Boolean
      if (bundle.containsKey("isListEmpty")) {
        __isListEmpty = bundle.getBoolean("isListEmpty")
      } else {
        // A missing isListEmpty defaults to true, which makes the fragment open the form as soon
        // as its view is created.
        __isListEmpty = true
      }
      val __comeFromCongratsView : Boolean
      if (bundle.containsKey("comeFromCongratsView")) {
        __comeFromCongratsView = bundle.getBoolean("comeFromCongratsView")
      } else {
        __comeFromCongratsView = false
      }
      return ExperiencesListFragmentArgs(__isListEmpty, __comeFromCongratsView)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExperiencesListFragmentArgs {
      val __isListEmpty : Boolean?
      if (savedStateHandle.contains("isListEmpty")) {
        __isListEmpty = savedStateHandle["isListEmpty"]
        // A key that is present but mapped to null is rejected with IllegalArgumentException,
        // while an absent key takes its default.
        if (__isListEmpty == null) {
          throw IllegalArgumentException("Argument \"isListEmpty\" of type boolean does not support null values")
        }
      } else {
        __isListEmpty = true
      }
      val __comeFromCongratsView : Boolean?
      if (savedStateHandle.contains("comeFromCongratsView")) {
        __comeFromCongratsView = savedStateHandle["comeFromCongratsView"]
        // The same null check applies to comeFromCongratsView, so a handle from
        // toSavedStateHandle, which always stores both booleans, reads back without error.
        if (__comeFromCongratsView == null) {
          throw IllegalArgumentException("Argument \"comeFromCongratsView\" of type boolean does not support null values")
        }
      } else {
        __comeFromCongratsView = false
      }
      return ExperiencesListFragmentArgs(__isListEmpty, __comeFromCongratsView)
    }
  }
}
