/*
 * Holds the single screenOrigin navigation argument for the beginning-criteria screen and converts
 * it to and from a Bundle or a SavedStateHandle under the same key. Both readers fall back to
 * "deeplink" when the key is missing. Both throw when the key is present but holds null. So a
 * round trip through either pair of methods gives back an equal instance.
 */
package com.zenterel.profile.criteria.beginning

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BeginningCriteriaFragmentArgs(
        val screenOrigin: String = "deeplink"
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("screenOrigin", this@BeginningCriteriaFragmentArgs.screenOrigin)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["screenOrigin"] = this.screenOrigin
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BeginningCriteriaFragmentArgs {
            // The class loader is set before any read, so unparcelling uses this class's loader.
            bundle.setClassLoader(BeginningCriteriaFragmentArgs::class.java.classLoader)
            val __screenOrigin : String?
            if (bundle.containsKey("screenOrigin")) {
                __screenOrigin = bundle.getString("screenOrigin")
                // Only a missing key gets the default; a key stored with null is treated as an
                // error.
                if (__screenOrigin == null) {
                    throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Matches the constructor default, so an empty Bundle gives the same result as
                // BeginningCriteriaFragmentArgs().
                __screenOrigin = "deeplink"
            }
            return BeginningCriteriaFragmentArgs(__screenOrigin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeginningCriteriaFragmentArgs {
            val __screenOrigin : String?
            if (savedStateHandle.contains("screenOrigin")) {
                // The handle's get is untyped here, so a non-String value stored under this key is
                // not checked at this point.
                __screenOrigin = savedStateHandle["screenOrigin"]
                if (__screenOrigin == null) {
                    throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value")
                }
            } else {
                __screenOrigin = "deeplink"
            }
            return BeginningCriteriaFragmentArgs(__screenOrigin)
        }
    }
}
