/*
 * Builds the navigation actions that leave the add-language screen, one to the profile screen and
 * one to the level picker bottom sheet. Callers use only the companion factories, which return
 * each action typed as NavDirections. Each private data class pairs a fixed action id from R with
 * a Bundle that is rebuilt on every read of arguments. Argument keys written here must match the
 * keys the destination screens read.
 */
package com.zenterel.profile.languages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.profile.R

/**
 * The private constructor leaves the companion factories as the only way to create these actions.
 */
class AddLanguageFragmentDirections private constructor() {
    private data class ActionAddLanguageFragmentToProfileFragment(
        val shouldDisplayCongratsPopup: Boolean = false,
        val testToOpen: String? = null,
        val becameShortlistable: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_addLanguageFragment_to_profileFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldDisplayCongratsPopup", this.shouldDisplayCongratsPopup)
                result.putString("testToOpen", this.testToOpen)
                // Unlike its property name, this key is snake_case, so the destination must read
                // "became_shortlistable".
                result.putString("became_shortlistable", this.becameShortlistable)
                return result
            }
    }

    private data class ActionAddLanguageFragmentToBottomSheetLevelPicker(
        val selectedLanguageLevel: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_addLanguageFragment_to_bottomSheetLevelPicker

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectedLanguageLevel", this.selectedLanguageLevel)
                return result
            }
    }

    companion object {
        fun actionAddLanguageFragmentToProfileFragment(
            shouldDisplayCongratsPopup: Boolean = false,
            testToOpen: String? = null,
            becameShortlistable: String? = null
        ): NavDirections = ActionAddLanguageFragmentToProfileFragment(shouldDisplayCongratsPopup,
                testToOpen, becameShortlistable)

        fun actionAddLanguageFragmentToBottomSheetLevelPicker(selectedLanguageLevel: String? = null): NavDirections = ActionAddLanguageFragmentToBottomSheetLevelPicker(selectedLanguageLevel)
    }
}
