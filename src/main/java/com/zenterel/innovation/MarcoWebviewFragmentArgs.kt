/*
 * Holds two navigation arguments, an optional token and an isResult flag, and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "token" and "isResult". Both read paths fall
 * back to null and false when a key is absent, so converting a default instance out and back gives
 * an equal one.
 */
package com.zenterel.innovation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MarcoWebviewFragmentArgs(
    val token: String? = null,
    val isResult: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("token", this.token)
        result.putBoolean("isResult", this.isResult)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("token", this.token)
        result.set("isResult", this.isResult)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarcoWebviewFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // unparceling uses it.
            bundle.classLoader = MarcoWebviewFragmentArgs::class.java.classLoader
            // A present key holding null still yields a null token, the same as an absent key.
            val _token: String? = if (bundle.containsKey("token")) {
                bundle.getString("token")
            } else {
                null
            }
            val _isResult: Boolean
            if (bundle.containsKey("isResult")) {
                _isResult = bundle.getBoolean("isResult")
            } else {
                _isResult = false
            }
            return MarcoWebviewFragmentArgs(_token,_isResult)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MarcoWebviewFragmentArgs {
            val _token: String? = if (savedStateHandle.contains("token")) {
                savedStateHandle["token"]
            } else {
                null
            }
            val _isResult : Boolean
            if (savedStateHandle.contains("isResult")) {
                // A present key holding null is rejected here, unlike the token, because isResult
                // is a non-null Boolean.
                val __isResult : Boolean? = savedStateHandle["isResult"]
                if (__isResult == null) {
                    throw IllegalArgumentException("Argument \"isResult\" of type boolean does not support null values")
                }
                _isResult = __isResult
            } else {
                _isResult = false
            }
            return MarcoWebviewFragmentArgs(_token,_isResult)
        }
    }
}
