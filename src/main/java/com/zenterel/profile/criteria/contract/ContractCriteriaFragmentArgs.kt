/*
 * Holds the single screenOrigin navigation argument for the contract criteria screen and converts
 * it to and from a Bundle or a SavedStateHandle. Both readers fall back to "deeplink" when the key
 * is absent and reject a key that is present but holds null. A round trip through toBundle and
 * fromBundle, or toSavedStateHandle and fromSavedStateHandle, therefore gives back an equal
 * instance.
 */
package com.zenterel.profile.criteria.contract

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContractCriteriaFragmentArgs(
    val screenOrigin: String = "deeplink",
) : NavArgs {

    @Suppress("DEPRECATION")
    fun toBundle(): Bundle = Bundle().also {
        it.putString("screenOrigin", this.screenOrigin)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["screenOrigin"] = this.screenOrigin
    }

    companion object {

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ContractCriteriaFragmentArgs {
            bundle.classLoader = ContractCriteriaFragmentArgs::class.java.classLoader
            val __screenOrigin : String?
            if (bundle.containsKey("screenOrigin")) {
                // A key that is present but holds null fails here rather than taking the default;
                // only a missing key yields "deeplink".
                __screenOrigin = bundle.getString("screenOrigin")
                requireNotNull(__screenOrigin) { "Argument \"screenOrigin\" is marked as non-null but was passed a null value." }
            } else {
                __screenOrigin = "deeplink"
            }
            return ContractCriteriaFragmentArgs(__screenOrigin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            ContractCriteriaFragmentArgs {
            val __screenOrigin : String?
            if (savedStateHandle.contains("screenOrigin")) {
                __screenOrigin = savedStateHandle["screenOrigin"]
                // Same rule as fromBundle: an explicit null is an error, while absence falls back
                // to the default below.
                if (__screenOrigin == null) {
                    throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                __screenOrigin = "deeplink"
            }
            return ContractCriteriaFragmentArgs(__screenOrigin)
        }
    }
}
