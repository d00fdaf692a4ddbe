/*
 * Packs three boolean navigation arguments for the resume-upload onboarding screen into a Bundle
 * and reads them back. toBundle and fromBundle share the same three string keys, so a bundle
 * written by one reads back unchanged through the other. Renaming a key in only one of them would
 * not fail; the reader would just see the key as absent and get false.
 */
package com.zenterel.profile.cv

import android.os.Bundle
import androidx.navigation.NavArgs

data class UploadResumeOnBoardingFragmentArgs(
    val shouldUploadResume: Boolean = false,
    val previewFailed: Boolean = false,
    val resumeWithPassword: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("shouldUploadResume", this.shouldUploadResume)
        result.putBoolean("previewFailed", this.previewFailed)
        result.putBoolean("resumeWithPassword", this.resumeWithPassword)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UploadResumeOnBoardingFragmentArgs {
            bundle.classLoader = UploadResumeOnBoardingFragmentArgs::class.java.classLoader
            val __shouldUploadResume: Boolean
            // A missing key yields false, matching the constructor defaults, so an empty Bundle
            // produces all three flags false.
            __shouldUploadResume = if (bundle.containsKey("shouldUploadResume")) {
                bundle.getBoolean("shouldUploadResume")
            } else {
                false
            }
            val __previewFailed: Boolean
            __previewFailed = if (bundle.containsKey("previewFailed")) {
                bundle.getBoolean("previewFailed")
            } else {
                false
            }
            val __resumeWithPassword: Boolean
            __resumeWithPassword = if (bundle.containsKey("resumeWithPassword")) {
                bundle.getBoolean("resumeWithPassword")
            } else {
                false
            }
            return UploadResumeOnBoardingFragmentArgs(__shouldUploadResume, __previewFailed,
                    __resumeWithPassword)
        }
    }
}
