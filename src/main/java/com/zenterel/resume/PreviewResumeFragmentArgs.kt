/*
 * Holds the single required isEdit flag for the resume preview screen and converts it to and from
 * a Bundle. toBundle and fromBundle must both use the same "isEdit" key.
 */
package com.zenterel.resume

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewResumeFragmentArgs(
    val isEdit: Boolean
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isEdit", this.isEdit)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): PreviewResumeFragmentArgs {
            bundle.classLoader = PreviewResumeFragmentArgs::class.java.classLoader
            val __isEdit: Boolean
            // The key is checked first because getBoolean alone would return false for a missing
            // key. That would hide the absence, so a missing key throws instead.
            if (bundle.containsKey("isEdit")) {
                __isEdit = bundle.getBoolean("isEdit")
            } else {
                throw IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue")
            }
            return PreviewResumeFragmentArgs(__isEdit)
        }
    }
}
