/*
 * Holds the optional orgDomain navigation argument for the settings destination and converts it to
 * and from a Bundle or a SavedStateHandle, in both cases under the key org_domain. A missing key
 * reads back as null, so after a round trip an absent argument and an explicit null look the same.
 */
package com.zenterel.profile.parameters

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/* A class implementing the NavArgs interface should not need to be manually modified */
public data class SettingsFragmentArgs(
  public val orgDomain: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("org_domain", this.orgDomain)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("org_domain", this.orgDomain)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      // Points the bundle at this class's loader before reading, so that values are unmarshalled
      // with it.
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
      val __orgDomain : String?
      if (bundle.containsKey("org_domain")) {
        __orgDomain = bundle.getString("org_domain")
      } else {
        __orgDomain = null
      }
      return SettingsFragmentArgs(__orgDomain)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingsFragmentArgs {
      val __orgDomain : String?
      if (savedStateHandle.contains("org_domain")) {
        __orgDomain = savedStateHandle["org_domain"]
      } else {
        __orgDomain = null
      }
      return SettingsFragmentArgs(__orgDomain)
    }
  }
}
