/*
 * Holds the navigation arguments for the location criteria screen: a single string, screenOrigin,
 * defaulting to "deeplink". It converts to and from a Bundle or a SavedStateHandle under the key
 * "screenOrigin". Both decoders fall back to the default when the key is missing but reject a key
 * that is present with a null value.
 */
package com.zenterel.profile.criteria.location

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationCriteriaFragmentArgs(
    val screenOrigin: String = "deeplink"
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("screenOrigin", this.screenOrigin)
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("screenOrigin", this.screenOrigin)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        fun fromBundle(bundle: Bundle): LocationCriteriaFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = LocationCriteriaFragmentArgs::class.java.classLoader
            val __screenOrigin : String?
            if (bundle.containsKey("screenOrigin")) {
                __screenOrigin = bundle.getString("screenOrigin")
                if (__screenOrigin == null) {
                    // A key that is present but null fails instead of falling back, so "deeplink"
                    // is used only when the key is missing.
                    throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Matches the constructor default, so missing keys decode the same way as
                // LocationCriteriaFragmentArgs() builds.
                __screenOrigin = "deeplink"
            }
            return LocationCriteriaFragmentArgs(__screenOrigin)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationCriteriaFragmentArgs {
            val __screenOrigin : String?
            if (savedStateHandle.contains("screenOrigin")) {
                __screenOrigin = savedStateHandle["screenOrigin"]
                if (__screenOrigin == null) {
                    // Same null rule as fromBundle, applied to a SavedStateHandle.
                    throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value")
                }
            } else {
                __screenOrigin = "deeplink"
            }
            return LocationCriteriaFragmentArgs(__screenOrigin)
        }
    }
}
