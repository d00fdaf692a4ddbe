/*
 * Carries this screen's single navigation argument, screenOrigin, which defaults to "deeplink". It
 * converts the argument to and from a Bundle or a SavedStateHandle under the key "screenOrigin". A
 * missing key falls back to the default, but a key that is present with a null value is rejected.
 */
package com.zenterel.profile.criteria.categories

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CategoriesCriteriaFragmentArgs(
    val screenOrigin: String = "deeplink"
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("screenOrigin", this.screenOrigin)
        return result
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("screenOrigin", this.screenOrigin)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "ComplexCondition", "LongMethod")
        fun fromBundle(bundle: Bundle): CategoriesCriteriaFragmentArgs {
            // Sets the class loader on the bundle before any values are read from it.
            bundle.classLoader = CategoriesCriteriaFragmentArgs::class.java.classLoader
            val __screenOrigin : String?
            if (bundle.containsKey("screenOrigin")) {
                __screenOrigin = bundle.getString("screenOrigin")
                if (__screenOrigin == null) {
                    throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value.")
                }
            } else {
                __screenOrigin = "deeplink"
            }
            return CategoriesCriteriaFragmentArgs(__screenOrigin)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "ComplexCondition", "LongMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoriesCriteriaFragmentArgs {
            val __screenOrigin : String?
            if (savedStateHandle.contains("screenOrigin")) {
                __screenOrigin = savedStateHandle["screenOrigin"]
                if (__screenOrigin == null) {
                    throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value")
                }
            } else {
                __screenOrigin = "deeplink"
            }
            return CategoriesCriteriaFragmentArgs(__screenOrigin)
        }
    }
}
