/*
 * Carries the optional studentProfileId navigation argument for the shortlist fragment and
 * converts it to and from a Bundle under the key studentProfileId.
 */
package com.zenterel.login.signup.on_board_shortlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpOnBoardShortListFragmentArgs(
    val studentProfileId: String? = null
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even when the id is null.
        result.putString("studentProfileId", this.studentProfileId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpOnBoardShortListFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SignUpOnBoardShortListFragmentArgs::class.java.classLoader
            val __studentProfileId : String?
            if (bundle.containsKey("studentProfileId")) {
                __studentProfileId = bundle.getString("studentProfileId")
            } else {
                __studentProfileId = null
            }
            return SignUpOnBoardShortListFragmentArgs(__studentProfileId)
        }
    }
}
