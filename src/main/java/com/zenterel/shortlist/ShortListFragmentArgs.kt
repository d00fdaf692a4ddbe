/*
 * Carries the shortlist fragment's single navigation argument, updateAvailable, in both
 * directions. toBundle writes it into a new Bundle and fromBundle reads it back. Both use the same
 * literal key, so changing it in only one place silently breaks the round trip.
 */
package com.zenterel.shortlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShortListFragmentArgs(
    val updateAvailable: Boolean = false
) : NavArgs {
    @SuppressWarnings("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("updateAvailable", this.updateAvailable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShortListFragmentArgs {
            bundle.classLoader = ShortListFragmentArgs::class.java.classLoader
            val __updateAvailable : Boolean
            // A missing key falls back to false, which matches the constructor default.
            if (bundle.containsKey("updateAvailable")) {
                __updateAvailable = bundle.getBoolean("updateAvailable")
            } else {
                __updateAvailable = false
            }
            return ShortListFragmentArgs(__updateAvailable)
        }
    }
}
