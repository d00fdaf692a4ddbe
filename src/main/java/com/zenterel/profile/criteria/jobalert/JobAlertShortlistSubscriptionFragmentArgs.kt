/*
 * Carries the single optional screenOrigin argument for the job alert shortlist subscription
 * screen, and converts it to and from a Bundle or a SavedStateHandle under the same "screenOrigin"
 * key. Reading either container back yields null when the key is absent, so a round trip through
 * toBundle and fromBundle, or through toSavedStateHandle and fromSavedStateHandle, keeps the
 * value, null included.
 */
package com.zenterel.profile.criteria.jobalert

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JobAlertShortlistSubscriptionFragmentArgs(
    val screenOrigin: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even when screenOrigin is null, so containsKey is true afterwards and
        // fromBundle reads back null.
        result.putString("screenOrigin", this.screenOrigin)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("screenOrigin", this.screenOrigin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JobAlertShortlistSubscriptionFragmentArgs {
            bundle.classLoader = JobAlertShortlistSubscriptionFragmentArgs::class.java.classLoader
            val __screenOrigin : String?
            if (bundle.containsKey("screenOrigin")) {
                __screenOrigin = bundle.getString("screenOrigin")
            } else {
                __screenOrigin = null
            }
            return JobAlertShortlistSubscriptionFragmentArgs(__screenOrigin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                JobAlertShortlistSubscriptionFragmentArgs {
            val __screenOrigin : String?
            if (savedStateHandle.contains("screenOrigin")) {
                __screenOrigin = savedStateHandle["screenOrigin"]
            } else {
                __screenOrigin = null
            }
            return JobAlertShortlistSubscriptionFragmentArgs(__screenOrigin)
        }
    }
}
