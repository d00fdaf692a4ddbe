/*
 * Converts the fragment's single boolean navigation argument, isListEmpty, to and from a Bundle
 * under the key "isListEmpty".
 */
package com.zenterel.profile.experiences

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ExperiencesListFragmentArgs(
    val isListEmpty: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isListEmpty", this.isListEmpty)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExperiencesListFragmentArgs {
            bundle.setClassLoader(ExperiencesListFragmentArgs::class.java.classLoader)
            val __isListEmpty : Boolean
            // A missing key falls back to true, the same default the constructor uses, so an empty
            // Bundle makes the fragment open the form directly.
            if (bundle.containsKey("isListEmpty")) {
                __isListEmpty = bundle.getBoolean("isListEmpty")
            } else {
                __isListEmpty = true
            }
            return ExperiencesListFragmentArgs(__isListEmpty)
        }
    }
}
