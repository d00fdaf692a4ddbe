/*
 * Holds the optional placeId argument and converts it to and from a Bundle or SavedStateHandle
 * under the key "placeId". When the key is absent, placeId becomes the four-letter text "null"
 * rather than a Kotlin null, while a key present with a null value yields null.
 */
package com.zenterel.profile.criteria.location

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditLocationCriteriaFragmentArgs(val placeId: String? = "null") : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("placeId", this.placeId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["placeId"] = this.placeId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditLocationCriteriaFragmentArgs {
            // The class's own class loader is set on the bundle before any value is read.
            bundle.classLoader = EditLocationCriteriaFragmentArgs::class.java.classLoader
            val __placeId : String? = if (bundle.containsKey("placeId")) {
                bundle.getString("placeId")
            } else {
                "null"
            }
            return EditLocationCriteriaFragmentArgs(placeId = __placeId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditLocationCriteriaFragmentArgs {
            // The same absent-key rule applies here as in fromBundle.
            val __placeId : String? = if (savedStateHandle.contains("placeId")) {
                savedStateHandle["placeId"]
            } else {
                "null"
            }
            return EditLocationCriteriaFragmentArgs(placeId = __placeId)
        }
    }
}
