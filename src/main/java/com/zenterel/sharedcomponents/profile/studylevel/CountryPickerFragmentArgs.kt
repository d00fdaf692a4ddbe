/*
 * Navigation arguments for the picker that hold an optional `countryCode` string. They convert to
 * and from a Bundle or a SavedStateHandle under the same "countryCode" key. A missing key reads
 * back as null, which matches the default, so converting out and back returns an equal instance.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CountryPickerFragmentArgs(
    val countryCode: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("countryCode", this.countryCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryPickerFragmentArgs {
            bundle.setClassLoader(CountryPickerFragmentArgs::class.java.classLoader)
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
            } else {
                __countryCode = null
            }
            return CountryPickerFragmentArgs(__countryCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CountryPickerFragmentArgs {
            val __countryCode : String?
            if (savedStateHandle.contains("countryCode")) {
                __countryCode = savedStateHandle["countryCode"]
            } else {
                __countryCode = null
            }
            return CountryPickerFragmentArgs(__countryCode)
        }
    }
}
