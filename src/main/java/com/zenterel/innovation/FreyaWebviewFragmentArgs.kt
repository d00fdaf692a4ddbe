/*
 * Holds the two navigation arguments of a webview fragment, a nullable token and a result flag,
 * and converts them to and from a Bundle or a SavedStateHandle under the keys "token" and
 * "isResult". Each from-method reads only keys that are present, so an absent key yields the
 * constructor default, null or false, and toBundle followed by fromBundle gives an equal object.
 */
package com.zenterel.innovation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FreyaWebviewFragmentArgs(
  val token: String? = null,
  val isResult: Boolean = false,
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
    fun fromBundle(bundle: Bundle): FreyaWebviewFragmentArgs {
      bundle.classLoader = FreyaWebviewFragmentArgs::class.java.classLoader
      val __token : String?
      if (bundle.containsKey("token")) {
        __token = bundle.getString("token")
      } else {
        __token = null
      }
      val __isResult : Boolean
      if (bundle.containsKey("isResult")) {
        __isResult = bundle.getBoolean("isResult")
      } else {
        __isResult = false
      }
      return FreyaWebviewFragmentArgs(__token, __isResult)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FreyaWebviewFragmentArgs {
      val __token : String?
      if (savedStateHandle.contains("token")) {
        __token = savedStateHandle["token"]
      } else {
        __token = null
      }
      val __isResult : Boolean?
      if (savedStateHandle.contains("isResult")) {
        __isResult = savedStateHandle["isResult"]
        // Unlike the token, a present "isResult" key stored as null is rejected, because the
        // property is non-null.
        if (__isResult == null) {
          throw IllegalArgumentException("Argument \"isResult\" of type boolean does not support null values")
        }
      } else {
        __isResult = false
      }
      return FreyaWebviewFragmentArgs(__token, __isResult)
    }
  }
}
