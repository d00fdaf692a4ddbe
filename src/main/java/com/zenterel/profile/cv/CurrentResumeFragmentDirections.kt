/*
 * Builds navigation requests that leave the current-resume screen, each pairing an action id from
 * the generated resources with a Bundle of boolean flags. Callers use the companion factory
 * functions, which hide the private data classes behind the NavDirections interface. Each class
 * rebuilds its Bundle whenever arguments is read.
 */
package com.zenterel.profile.cv

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.profile.R

/**
 * The private constructor prevents instances; the companion functions are the entry points.
 */
class CurrentResumeFragmentDirections private constructor() {
    companion object {
        fun actionCurrentCVFragmentToPreviewCVFragment(isEdit: Boolean): NavDirections =
            ActionCurrentCVFragmentToPreviewCVFragment(isEdit)

        /**
         * Every flag defaults to false, so actionCurrentCVFragmentToAddCVFragment(previewFailed =
         * true) gives a bundle with shouldUploadResume false, previewFailed true and
         * resumeWithPassword false.
         */
        fun actionCurrentCVFragmentToAddCVFragment(
            shouldUploadResume: Boolean = false,
            previewFailed: Boolean = false,
            resumeWithPassword: Boolean = false
        ): NavDirections =
            ActionCurrentCVFragmentToAddCVFragment(
                shouldUploadResume,
                previewFailed,
                resumeWithPassword
            )

        fun actionCurrentCVFragmentToProfileFragment(shouldDisplayCongratsPopup: Boolean = false): NavDirections =
            ActionCurrentCVFragmentToProfileFragment(shouldDisplayCongratsPopup)
    }

    private data class ActionCurrentCVFragmentToPreviewCVFragment(val isEdit: Boolean) :
        NavDirections {
        /**
         * A new Bundle is built on each read, so editing one returned bundle does not change later
         * ones.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("isEdit", this.isEdit)
            return bundle
        }

        /**
         * actionId is declared in the body, so data-class equality compares only isEdit.
         */
        override val actionId: Int = R.id.action_currentCVFragment_to_previewCVFragment
    }

    private data class ActionCurrentCVFragmentToAddCVFragment(
        val shouldUploadResume: Boolean = false,
        val previewFailed: Boolean = false,
        val resumeWithPassword: Boolean = false
    ) : NavDirections {
        override val arguments: Bundle get() {
            val bundle = Bundle()
            // These key strings must match the argument names the destination reads.
            bundle.putBoolean("shouldUploadResume", this.shouldUploadResume)
            bundle.putBoolean("previewFailed", this.previewFailed)
            bundle.putBoolean("resumeWithPassword", this.resumeWithPassword)
            return bundle
        }

        override val actionId: Int = R.id.action_currentCVFragment_to_addCVFragment
    }

    private data class ActionCurrentCVFragmentToProfileFragment(val shouldDisplayCongratsPopup: Boolean = false) :
        NavDirections {
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("shouldDisplayCongratsPopup", shouldDisplayCongratsPopup)
            return bundle
        }

        override val actionId: Int = R.id.action_currentCVFragment_to_profileFragment
    }
}
