/*
 * Holds the single schoolId navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "schoolId", the same key SimpleCourseDialog reads. Both readers
 * throw IllegalArgumentException on a missing key or a null value, so a successfully built
 * instance always has a non-null schoolId.
 */
package com.zenterel.sharedcomponents.coursedialog_simple_selection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * @param schoolId School ID
 */
public data class SimpleCourseDialogArgs(
    public val schoolId: String,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("schoolId", this.schoolId)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("schoolId", this.schoolId)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SimpleCourseDialogArgs {
            // Sets the class loader before reading so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = SimpleCourseDialogArgs::class.java.classLoader
            val __schoolId : String?
            if (bundle.containsKey("schoolId")) {
                __schoolId = bundle.getString("schoolId")
                if (__schoolId == null) {
                    throw IllegalArgumentException("Argument \"schoolId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"schoolId\" is missing and does not have an android:defaultValue")
            }
            return SimpleCourseDialogArgs(__schoolId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimpleCourseDialogArgs {
            val __schoolId : String?
            if (savedStateHandle.contains("schoolId")) {
                // The SavedStateHandle path applies the same two checks as fromBundle.
                __schoolId = savedStateHandle["schoolId"]
                if (__schoolId == null) {
                    throw IllegalArgumentException("Argument \"schoolId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"schoolId\" is missing and does not have an android:defaultValue")
            }
            return SimpleCourseDialogArgs(__schoolId)
        }
    }
}
