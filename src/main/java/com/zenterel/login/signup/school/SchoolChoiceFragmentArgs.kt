/*
 * Carries the school choice screen's one navigation argument, hasErrorOccurred, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "hasErrorOccurred". Both readers fall back
 * to false when the key is absent, matching the constructor default.
 */
package com.zenterel.login.signup.school

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SchoolChoiceFragmentArgs(
    val hasErrorOccurred: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasErrorOccurred", this.hasErrorOccurred)
        return result
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["hasErrorOccurred"] = this.hasErrorOccurred
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SchoolChoiceFragmentArgs {
            // The class loader is set on the bundle before any value is read.
            bundle.classLoader = SchoolChoiceFragmentArgs::class.java.classLoader
            val __hasErrorOccurred : Boolean
            // A bundle without the key gives false rather than failing.
            if (bundle.containsKey("hasErrorOccurred")) {
                __hasErrorOccurred = bundle.getBoolean("hasErrorOccurred")
            } else {
                __hasErrorOccurred = false
            }
            return SchoolChoiceFragmentArgs(__hasErrorOccurred)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SchoolChoiceFragmentArgs {
            val __hasErrorOccurred : Boolean?
            if (savedStateHandle.contains("hasErrorOccurred")) {
                __hasErrorOccurred = savedStateHandle["hasErrorOccurred"]
                // An explicit null stored under the key is rejected with IllegalArgumentException,
                // whereas a missing key defaults to false.
                if (__hasErrorOccurred == null) {
                    throw IllegalArgumentException("Argument \"hasErrorOccurred\" of type boolean does not support null values")
                }
            } else {
                __hasErrorOccurred = false
            }
            return SchoolChoiceFragmentArgs(__hasErrorOccurred)
        }
    }
}
