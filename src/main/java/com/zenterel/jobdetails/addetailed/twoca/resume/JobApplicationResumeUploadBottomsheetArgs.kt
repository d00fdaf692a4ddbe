/*
 * Carries the navigation arguments of the resume upload bottom sheet and converts them to and from
 * a Bundle or a SavedStateHandle under the same five string keys. Only jobAdId is required. The
 * three flags default to false and resumeToUpload defaults to null, both in the constructor and
 * when a key is absent on read. The write and read methods must use matching keys, because a key
 * renamed on one side becomes a default on the other, or an IllegalArgumentException for jobAdId.
 * For example, args with jobAdId "42" and shouldUploadResume true go through toBundle and
 * fromBundle unchanged, and resumeToUpload comes back null.
 */
package com.zenterel.jobdetails.addetailed.twoca.resume

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.documents.PreviewDocument
import java.io.Serializable

/**
 * jobAdId has no default, so every caller must supply it; the other defaults match what both
 * readers use when a key is missing.
 */
data class JobApplicationResumeUploadBottomsheetArgs(
    val jobAdId: String,
    val previewFailed: Boolean = false,
    val passwordError: Boolean = false,
    val shouldUploadResume: Boolean = false,
    val resumeToUpload: PreviewDocument? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("previewFailed", this.previewFailed)
        result.putBoolean("passwordError", this.passwordError)
        result.putBoolean("shouldUploadResume", this.shouldUploadResume)
        // Chooses the Bundle method by checking at runtime which interface PreviewDocument
        // implements; a null resumeToUpload is still written as a key holding null, which
        // fromBundle reads back as null.
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
            result.putParcelable("resumeToUpload", this.resumeToUpload as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
            result.putSerializable("resumeToUpload", this.resumeToUpload as Serializable?)
        }

        result.putString("jobAdId", this.jobAdId)
        return result
    }

    /**
     * Writes the same keys and values as toBundle, so fromSavedStateHandle can read the result
     * back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["previewFailed"] = this.previewFailed
        result["passwordError"] = this.passwordError
        result["shouldUploadResume"] = this.shouldUploadResume
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
            result["resumeToUpload"] = this.resumeToUpload as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
            result["resumeToUpload"] = this.resumeToUpload as Serializable?
        }

        result["jobAdId"] = this.jobAdId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JobApplicationResumeUploadBottomsheetArgs {
            // A custom Parcelable such as PreviewDocument can only be unparcelled with a class
            // loader that knows its class, so the loader is set before any value is read.
            bundle.classLoader = JobApplicationResumeUploadBottomsheetArgs::class.java.classLoader
            val previewFailed: Boolean
            // A missing flag falls back to false, the same as the constructor default.
            if (bundle.containsKey("previewFailed")) {
                previewFailed = bundle.getBoolean("previewFailed")
            } else {
                previewFailed = false
            }

            val passwordError: Boolean
            if (bundle.containsKey("passwordError")) {
                passwordError = bundle.getBoolean("passwordError")
            } else {
                passwordError = false
            }

            val shouldUploadResume: Boolean
            if (bundle.containsKey("shouldUploadResume")) {
                shouldUploadResume = bundle.getBoolean("shouldUploadResume")
            } else {
                shouldUploadResume = false
            }

            val resumeToUpload: PreviewDocument?
            if (bundle.containsKey("resumeToUpload")) {
                // This type check runs only when the key is present, so a bundle without
                // resumeToUpload never throws here.
                if (!Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java) && !Serializable::class.java.isAssignableFrom(
                        PreviewDocument::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PreviewDocument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The cast accepts a stored null; a value of another type fails with
                // ClassCastException.
                resumeToUpload = bundle["resumeToUpload"] as PreviewDocument?
            } else {
                resumeToUpload = null
            }

            // A missing jobAdId and a present but null jobAdId are rejected with separate
            // messages, because the property is a non-null String.
            if (!bundle.containsKey("jobAdId")) {
                throw IllegalArgumentException("Required argument \"jobAdId\" is missing and does not have an android:defaultValue")
            } else {
                val jobAdId = bundle.getString("jobAdId") ?: throw IllegalArgumentException("Argument \"jobAdId\" is marked as non-null but was passed a null value.")
                return JobApplicationResumeUploadBottomsheetArgs(jobAdId, previewFailed, passwordError, shouldUploadResume, resumeToUpload)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobApplicationResumeUploadBottomsheetArgs {
            // Unlike fromBundle, a flag key that holds null is an error here, so each flag is read
            // as Boolean? and checked before it is used.
            val previewFailed: Boolean?
            if (savedStateHandle.contains("previewFailed")) {
                previewFailed = savedStateHandle.get<Boolean>("previewFailed")
                if (previewFailed == null) {
                    throw IllegalArgumentException("Argument \"previewFailed\" of type boolean does not support null values")
                }
            } else {
                previewFailed = false
            }

            val passwordError: Boolean?
            if (savedStateHandle.contains("passwordError")) {
                passwordError = savedStateHandle.get<Boolean>("passwordError")
                if (passwordError == null) {
                    throw IllegalArgumentException("Argument \"passwordError\" of type boolean does not support null values")
                }
            } else {
                passwordError = false
            }

            val shouldUploadResume: Boolean?
            if (savedStateHandle.contains("shouldUploadResume")) {
                shouldUploadResume = savedStateHandle.get<Boolean>("shouldUploadResume")
                if (shouldUploadResume == null) {
                    throw IllegalArgumentException("Argument \"shouldUploadResume\" of type boolean does not support null values")
                }
            } else {
                shouldUploadResume = false
            }

            val resumeToUpload: PreviewDocument?
            if (savedStateHandle.contains("resumeToUpload")) {
                if (!Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java) && !Serializable::class.java.isAssignableFrom(
                        PreviewDocument::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PreviewDocument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored null passes through as null, as it does in fromBundle.
                resumeToUpload = savedStateHandle.get<PreviewDocument?>("resumeToUpload")
            } else {
                resumeToUpload = null
            }

            if (!savedStateHandle.contains("jobAdId")) {
                throw IllegalArgumentException("Required argument \"jobAdId\" is missing and does not have an android:defaultValue")
            } else {
                val jobAdId = savedStateHandle.get<String>("jobAdId") ?: throw IllegalArgumentException("Argument \"jobAdId\" is marked as non-null but was passed a null value")
                return JobApplicationResumeUploadBottomsheetArgs(jobAdId, previewFailed, passwordError, shouldUploadResume, resumeToUpload)
            }
        }
    }
}
