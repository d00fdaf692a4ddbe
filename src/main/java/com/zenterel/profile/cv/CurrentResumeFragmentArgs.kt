/*
 * Holds the three boolean flags the current-resume screen receives through navigation and converts
 * them to and from a Bundle. Every flag defaults to false, and each Bundle key is the property's
 * own name.
 */
package com.zenterel.profile.cv

import android.os.Bundle
import androidx.navigation.NavArgs

data class CurrentResumeFragmentArgs(
    val shouldUploadResume: Boolean = false,
    val previewFailed: Boolean = false,
    val resumeWithPassword: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // All three keys are always written, even when false, so fromBundle reads back identical
        // values.
        result.putBoolean("shouldUploadResume", this.shouldUploadResume)
        result.putBoolean("previewFailed", this.previewFailed)
        result.putBoolean("resumeWithPassword", this.resumeWithPassword)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CurrentResumeFragmentArgs {
            // The loader is set before any values are read from the bundle.
            bundle.classLoader = CurrentResumeFragmentArgs::class.java.classLoader
            val __shouldUploadResume : Boolean
            // A missing key falls back to false, matching the constructor default, so an empty
            // bundle yields all-false args.
            if (bundle.containsKey("shouldUploadResume")) {
                __shouldUploadResume = bundle.getBoolean("shouldUploadResume")
            } else {
                __shouldUploadResume = false
            }
            val __previewFailed : Boolean
            if (bundle.containsKey("previewFailed")) {
                __previewFailed = bundle.getBoolean("previewFailed")
            } else {
                __previewFailed = false
            }
            val __resumeWithPassword : Boolean
            if (bundle.containsKey("resumeWithPassword")) {
                __resumeWithPassword = bundle.getBoolean("resumeWithPassword")
            } else {
                __resumeWithPassword = false
            }
            // Arguments are positional, in constructor order: upload, previewFailed, password.
            return CurrentResumeFragmentArgs(__shouldUploadResume, __previewFailed, __resumeWithPassword)
        }
    }
}
