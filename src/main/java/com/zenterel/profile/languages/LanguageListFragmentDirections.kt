/*
 * Builds navigation actions from the language list to the profile screen and to the add-language
 * screen, each pairing a destination action id with a Bundle of its arguments. Callers go through
 * the companion factories, because the outer constructor and both action classes are private. The
 * Bundle is rebuilt on every read of arguments.
 */
package com.zenterel.profile.languages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.profile.R
import java.io.Serializable

class LanguageListFragmentDirections private constructor() {
    private data class ActionLanguageListFragmentToProfileFragment(
        val shouldDisplayCongratsPopup: Boolean = false,
        val testToOpen: String? = null,
        val becameShortlistable: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_languageListFragment_to_profileFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("shouldDisplayCongratsPopup", this.shouldDisplayCongratsPopup)
            result.putString("testToOpen", this.testToOpen)
            // becameShortlistable is stored under the key "became_shortlistable", so the receiving
            // screen must read that key, not the property name.
            result.putString("became_shortlistable", this.becameShortlistable)
            return result
        }
    }

    private data class ActionLanguageListFragmentToAddLanguageFragment(
        val editLanguage: String? = null,
        val editLevel: LanguageLevel = LanguageLevel.NATIVE
    ) : NavDirections {
        override val actionId: Int = R.id.action_languageListFragment_to_addLanguageFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("editLanguage", this.editLanguage)
            // The level is stored as a Parcelable when LanguageLevel implements that interface,
            // and otherwise as a Serializable. If it implements neither, "editLevel" is left out
            // of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(LanguageLevel::class.java)) {
                result.putParcelable("editLevel", this.editLevel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LanguageLevel::class.java)) {
                result.putSerializable("editLevel", this.editLevel as Serializable)
            }
            return result
        }
    }

    companion object {
        /**
         * With no arguments the action carries false and null for both strings, which putString
         * stores as null entries.
         */
        fun actionLanguageListFragmentToProfileFragment(
            shouldDisplayCongratsPopup: Boolean = false,
            testToOpen: String? = null,
            becameShortlistable: String? = null
        ): NavDirections = ActionLanguageListFragmentToProfileFragment(shouldDisplayCongratsPopup,
                testToOpen, becameShortlistable)

        fun actionLanguageListFragmentToAddLanguageFragment(
            editLanguage: String? = null,
            editLevel: LanguageLevel = LanguageLevel.NATIVE
        ): NavDirections = ActionLanguageListFragmentToAddLanguageFragment(editLanguage, editLevel)
    }
}
