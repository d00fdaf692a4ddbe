/*
 * Builds the navigation requests that leave this screen for three destinations, each pairing an
 * action id from R with a Bundle of its arguments. The outer class can't be instantiated and both
 * argument-carrying data classes are private, so callers go only through the companion's factory
 * functions. The onboarding-profile action carries no arguments and uses ActionOnlyNavDirections,
 * whose argument bundle is empty.
 */
package com.zenterel.profile.cv

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.profile.R

class UploadResumeOnBoardingFragmentDirections private constructor() {
    private data class ActionAddCVFragmentToPreviewCVFragment(
        val isEdit: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_addCVFragment_to_previewCVFragment

        /**
         * A getter, so each read builds a fresh Bundle from the current isEdit value rather than
         * caching one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isEdit", this.isEdit)
                return result
            }
    }

    private data class ActionAddCVFragmentToProfileFragment(
        val shouldDisplayCongratsPopup: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_addCVFragment_to_profileFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldDisplayCongratsPopup", this.shouldDisplayCongratsPopup)
                return result
            }
    }

    companion object {
        fun actionAddCVFragmentToPreviewCVFragment(isEdit: Boolean): NavDirections =
                ActionAddCVFragmentToPreviewCVFragment(isEdit)

        fun actionAddCVFragmentToOnBoardingProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_addCVFragment_to_onBoardingProfileFragment)

        /**
         * Omitting the flag passes false, the same default the private data class declares.
         */
        fun actionAddCVFragmentToProfileFragment(shouldDisplayCongratsPopup: Boolean = false):
                NavDirections = ActionAddCVFragmentToProfileFragment(shouldDisplayCongratsPopup)
    }
}
