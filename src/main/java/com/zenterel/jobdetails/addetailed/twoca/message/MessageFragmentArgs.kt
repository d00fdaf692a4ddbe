/*
 * Holds the message screen's single navigation argument. It converts that argument to and from a
 * Bundle or a SavedStateHandle, always under the key currentMessage. The fragment gets it through
 * navArgs, which builds it from the fragment's arguments bundle.
 */
package com.zenterel.jobdetails.addetailed.twoca.message

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MessageFragmentArgs(
    val currentMessage: String? = null
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        @Suppress("UnnecessaryVariable", "LocalVariableName")
        val __result = Bundle()
        // Null is stored too, so the key is present even when there is no message, and fromBundle
        // reads it back as null.
        __result.putString("currentMessage", this.currentMessage)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("currentMessage", this.currentMessage)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageFragmentArgs {
            // Sets the class loader before any read, so the bundle unparcels its values with this
            // class's loader.
            bundle.setClassLoader(MessageFragmentArgs::class.java.classLoader)
            @Suppress("Recycle", "UseCompatLoadingForDrawables")
            val __currentMessage : String? =
                    if (bundle.containsKey("currentMessage")) {
                        bundle.getString("currentMessage")
                    } else {
                        null
                    }
            return MessageFragmentArgs(
                    currentMessage = __currentMessage
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MessageFragmentArgs {
            @Suppress("UseCompatLoadingForDrawables")
            val __currentMessage : String? =
                    if (savedStateHandle.contains("currentMessage")) {
                        savedStateHandle["currentMessage"]
                    } else {
                        null
                    }
            return MessageFragmentArgs(
                    currentMessage = __currentMessage
            )
        }
    }
}
