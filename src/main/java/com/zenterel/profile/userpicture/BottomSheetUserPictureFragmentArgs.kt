/*
 * Holds the single boolean navigation argument of the profile picture bottom sheet and converts it
 * to and from a Bundle or a SavedStateHandle under the key "hasAProfilePicture". The argument is
 * required, so both readers throw IllegalArgumentException when the key is absent instead of
 * falling back to a default.
 */
package com.zenterel.profile.userpicture

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BottomSheetUserPictureFragmentArgs(
    val hasAProfilePicture: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasAProfilePicture", this.hasAProfilePicture)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("hasAProfilePicture", this.hasAProfilePicture)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetUserPictureFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = BottomSheetUserPictureFragmentArgs::class.java.classLoader
            val __hasAProfilePicture : Boolean
            // The containsKey check is needed because getBoolean alone would return false for a
            // missing key and hide its absence.
            if (bundle.containsKey("hasAProfilePicture")) {
                __hasAProfilePicture = bundle.getBoolean("hasAProfilePicture")
            } else {
                throw IllegalArgumentException("Required argument \"hasAProfilePicture\" is missing and does not have an android:defaultValue")
            }
            return BottomSheetUserPictureFragmentArgs(__hasAProfilePicture)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BottomSheetUserPictureFragmentArgs {
            val __hasAProfilePicture : Boolean?
            if (savedStateHandle.contains("hasAProfilePicture")) {
                __hasAProfilePicture = savedStateHandle["hasAProfilePicture"]
                // A key that is present but holds null also throws, since the constructor needs a
                // non-null Boolean.
                if (__hasAProfilePicture == null) {
                    throw IllegalArgumentException("Argument \"hasAProfilePicture\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hasAProfilePicture\" is missing and does not have an android:defaultValue")
            }
            return BottomSheetUserPictureFragmentArgs(__hasAProfilePicture)
        }
    }
}
