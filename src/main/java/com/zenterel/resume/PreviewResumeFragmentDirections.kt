/*
 * Builds navigation directions from the resume preview to two destinations. Each destination is a
 * private data class that supplies an action id and a Bundle of boolean flags. Callers reach them
 * only through the companion factory functions, which return the NavDirections interface. The
 * private constructor stops the outer class from being instantiated. Each flag defaults to false
 * and is stored under a key equal to its property name.
 */
package com.zenterel.resume

import android.os.Bundle
import androidx.navigation.NavDirections

class PreviewResumeFragmentDirections private constructor() {
    /**
     * Only this action carries shouldExitFlow; the add-resume action sends just the other three
     * flags.
     */
    private data class ActionPreviewCVFragmentToCurrentCVFragment(
        val shouldUploadResume: Boolean = false,
        val previewFailed: Boolean = false,
        val resumeWithPassword: Boolean = false,
        val shouldExitFlow: Boolean = false
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_previewCVFragment_to_currentCVFragment

        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldUploadResume", this.shouldUploadResume)
                result.putBoolean("previewFailed", this.previewFailed)
                result.putBoolean("resumeWithPassword", this.resumeWithPassword)
                result.putBoolean("shouldExitFlow", this.shouldExitFlow)
                return result
            }
    }

    private data class ActionPreviewCVFragmentToAddCVFragment(
        val shouldUploadResume: Boolean = false,
        val previewFailed: Boolean = false,
        val resumeWithPassword: Boolean = false
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_previewCVFragment_to_addCVFragment

        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldUploadResume", this.shouldUploadResume)
                result.putBoolean("previewFailed", this.previewFailed)
                result.putBoolean("resumeWithPassword", this.resumeWithPassword)
                return result
            }
    }

    companion object {
        /**
         * All-default call yields a bundle with four false flags; passing previewFailed = true
         * changes only that key.
         */
        @Suppress("CyclomaticComplexMethod")
        fun actionPreviewCVFragmentToCurrentCVFragment(
            shouldUploadResume: Boolean = false,
            previewFailed: Boolean = false,
            resumeWithPassword: Boolean = false,
            shouldExitFlow: Boolean = false
        ): NavDirections = ActionPreviewCVFragmentToCurrentCVFragment(shouldUploadResume, previewFailed,
                resumeWithPassword, shouldExitFlow)

        /**
         * Example: actionPreviewCVFragmentToAddCVFragment(resumeWithPassword = true) gives
         * shouldUploadResume=false, previewFailed=false and resumeWithPassword=true.
         */
        @Suppress("CyclomaticComplexMethod")
        fun actionPreviewCVFragmentToAddCVFragment(
            shouldUploadResume: Boolean = false,
            previewFailed: Boolean = false,
            resumeWithPassword: Boolean = false
        ): NavDirections = ActionPreviewCVFragmentToAddCVFragment(shouldUploadResume, previewFailed,
                resumeWithPassword)
    }
}
