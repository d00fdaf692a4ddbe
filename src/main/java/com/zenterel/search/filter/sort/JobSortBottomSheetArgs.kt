/*
 * Navigation arguments holding one required, non-null string, sortType, under the key "sortType".
 * The to-methods write it into a Bundle or SavedStateHandle, and the from-methods read it back.
 * The from-methods throw IllegalArgumentException when the key is missing or its value is null.
 */
package com.zenterel.search.filter.sort

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JobSortBottomSheetArgs(
    val sortType: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one read in fromBundle and fromSavedStateHandle.
        result.putString("sortType", this.sortType)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("sortType", this.sortType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JobSortBottomSheetArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = JobSortBottomSheetArgs::class.java.classLoader
            val __sortType : String?
            if (bundle.containsKey("sortType")) {
                __sortType = bundle.getString("sortType")
                if (__sortType == null) {
                    throw IllegalArgumentException("Argument \"sortType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sortType\" is missing and does not have an android:defaultValue")
            }
            return JobSortBottomSheetArgs(__sortType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobSortBottomSheetArgs {
            val __sortType : String?
            if (savedStateHandle.contains("sortType")) {
                __sortType = savedStateHandle["sortType"]
                if (__sortType == null) {
                    throw IllegalArgumentException("Argument \"sortType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sortType\" is missing and does not have an android:defaultValue")
            }
            return JobSortBottomSheetArgs(__sortType)
        }
    }
}
