/*
 * Carries one boolean navigation argument for the landing screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same key string, so that literal must match in all four
 * conversion methods.
 */
package com.zenterel.login.landing

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LandingFragmentArgs(
    val updateAvailable: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("updateAvailable", this.updateAvailable)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("updateAvailable", this.updateAvailable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LandingFragmentArgs {
            bundle.setClassLoader(LandingFragmentArgs::class.java.classLoader)
            val _updateAvailable: Boolean
            // An absent key yields false, the same default as the constructor, so args built from
            // an empty bundle equal LandingFragmentArgs().
            if (bundle.containsKey("updateAvailable")) {
                _updateAvailable = bundle.getBoolean("updateAvailable")
            } else {
                _updateAvailable = false
            }
            return LandingFragmentArgs(_updateAvailable)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LandingFragmentArgs {
            val _updateAvailable: Boolean
            if (savedStateHandle.contains("updateAvailable")) {
                // A key that is present but mapped to null throws instead of falling back to
                // false, unlike the absent-key case below.
                _updateAvailable = savedStateHandle.get<Boolean>("updateAvailable") ?:
                        throw IllegalArgumentException(
                            "Argument \"updateAvailable\" of type boolean does not support null values"
                        )
            } else {
                _updateAvailable = false
            }
            return LandingFragmentArgs(_updateAvailable)
        }
    }
}
