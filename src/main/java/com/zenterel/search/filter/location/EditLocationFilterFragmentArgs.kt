/*
 * Holds the optional placeId navigation argument for the edit-location screen and converts it to
 * and from a Bundle or SavedStateHandle under the key "placeId". Each reader falls back to the
 * same default as the constructor when the key is absent, so both round trips give equal objects.
 */
package com.zenterel.search.filter.location

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditLocationFilterFragmentArgs(
    val placeId: String? = "null"
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("placeId", this.placeId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("placeId", this.placeId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditLocationFilterFragmentArgs {
            // Sets the class loader the bundle uses when unparcelling its contents.
            bundle.classLoader = EditLocationFilterFragmentArgs::class.java.classLoader
            val __placeId: String?
            if (bundle.containsKey("placeId")) {
                __placeId = bundle.getString("placeId")
            } else {
                __placeId = "null"
            }
            return EditLocationFilterFragmentArgs(__placeId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditLocationFilterFragmentArgs {
            val __placeId: String?
            if (savedStateHandle.contains("placeId")) {
                __placeId = savedStateHandle["placeId"]
            } else {
                __placeId = "null"
            }
            return EditLocationFilterFragmentArgs(__placeId)
        }
    }
}
