/*
 * Carries the navigation arguments of the event web view fragment: a required page string and a
 * flag that defaults to false. It converts them to and from a Bundle and a SavedStateHandle. The
 * to-methods write both values under the same keys the from-methods read, so a round trip gives an
 * equal instance. Both readers throw IllegalArgumentException when eventPage is missing or null,
 * and use false when isInternalVCF is absent.
 */
package com.zenterel.events.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EventWebViewFragmentArgs(
    val eventPage: String,
    val isInternalVCF: Boolean = false
) : NavArgs {
    /**
     * Always writes both keys, including a false flag, so fromBundle never needs its default for a
     * bundle built here.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("eventPage", this.eventPage)
        result.putBoolean("isInternalVCF", this.isInternalVCF)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("eventPage", this.eventPage)
        result.set("isInternalVCF", this.isInternalVCF)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventWebViewFragmentArgs {
            bundle.classLoader = EventWebViewFragmentArgs::class.java.classLoader
            val eventPage : String?
            if (bundle.containsKey("eventPage")) {
                eventPage = bundle.getString("eventPage")
                if (eventPage == null) {
                    throw IllegalArgumentException("Argument \"eventPage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventPage\" is missing and does not have an android:defaultValue")
            }
            // A Bundle boolean read cannot yield null, so only absence is checked here, and
            // absence means false.
            val isInternalVCF: Boolean = if (bundle.containsKey("isInternalVCF")) {
                bundle.getBoolean("isInternalVCF")
            } else {
                false
            }
            return EventWebViewFragmentArgs(eventPage, isInternalVCF)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventWebViewFragmentArgs {
            val eventPage : String?
            if (savedStateHandle.contains("eventPage")) {
                eventPage = savedStateHandle["eventPage"]
                if (eventPage == null) {
                    throw IllegalArgumentException("Argument \"eventPage\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventPage\" is missing and does not have an android:defaultValue")
            }
            // Unlike a Bundle, the handle can hold an explicit null under this key; the check
            // below rejects that case instead of treating it as false.
            val isInternalVCF: Boolean? = if (savedStateHandle.contains("isInternalVCF")) {
                savedStateHandle["isInternalVCF"]
            } else {
                false
            }
            if (isInternalVCF == null) {
                throw IllegalArgumentException("Argument \"isInternalVCF\" of type boolean does not support null values")
            }
            return EventWebViewFragmentArgs(eventPage, isInternalVCF)
        }
    }
}
