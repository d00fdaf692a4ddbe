/*
 * Wraps the optional updateAvailable navigation argument and converts it to and from a Bundle,
 * defaulting to false when absent.
 */
package com.zenterel.shortlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShortListManagerFragmentArgs(
		val updateAvailable: Boolean = false
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putBoolean("updateAvailable", updateAvailable)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ShortListManagerFragmentArgs {
			// Sets the bundle's class loader to this class's before any value is read.
			bundle.classLoader = ShortListManagerFragmentArgs::class.java.classLoader
			val __updateAvailable : Boolean
			// Missing key maps to false, so an empty bundle yields updateAvailable = false.
			if (bundle.containsKey("updateAvailable")) {
				__updateAvailable = bundle.getBoolean("updateAvailable")
			} else {
				__updateAvailable = false
			}
			return ShortListManagerFragmentArgs(__updateAvailable)
		}
	}
}
