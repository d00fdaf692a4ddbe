/*
 * Carries the five arguments of the current-resume screen and converts them to and from a Bundle
 * and a SavedStateHandle. Each writer has a matching reader that uses the same key strings, so a
 * value written by one comes back through its pair. A missing key falls back to the constructor
 * default, which is false or null. The resume document is stored as Parcelable when
 * PreviewDocument implements that interface, and as Serializable otherwise. The readers throw
 * UnsupportedOperationException when PreviewDocument implements neither.
 */
package com.zenterel.resume

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.documents.PreviewDocument
import java.io.Serializable

/**
 * Every field has a default, so an empty Bundle or handle yields all flags false and no document.
 */
data class CurrentResumeFragmentArgs(
    val shouldUploadResume: Boolean = false,
    val resumeToUpload: PreviewDocument? = null,
    val previewFailed: Boolean = false,
    val resumeWithPassword: Boolean = false,
    val shouldExitFlow: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("shouldUploadResume", this.shouldUploadResume)
        // The check is made on the class, not the instance. A null resumeToUpload is therefore
        // still written under the key, and fromBundle later finds the key and reads back null.
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
            result.putParcelable("resumeToUpload", this.resumeToUpload as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
            result.putSerializable("resumeToUpload", this.resumeToUpload as Serializable?)
        }

        result.putBoolean("previewFailed", this.previewFailed)
        result.putBoolean("resumeWithPassword", this.resumeWithPassword)
        result.putBoolean("shouldExitFlow", this.shouldExitFlow)
        return result
    }

    /**
     * Uses the same keys and the same type choice as toBundle, so fromSavedStateHandle reads back
     * what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["shouldUploadResume"] = this.shouldUploadResume
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
            result["resumeToUpload"] = this.resumeToUpload as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
            result["resumeToUpload"] = this.resumeToUpload as Serializable?
        }

        result["previewFailed"] = this.previewFailed
        result["resumeWithPassword"] = this.resumeWithPassword
        result["shouldExitFlow"] = this.shouldExitFlow
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CurrentResumeFragmentArgs {
            // The class loader is set so that a parcelled PreviewDocument can be rebuilt with this
            // module's classes when the Bundle is read.
            bundle.classLoader = CurrentResumeFragmentArgs::class.java.classLoader
            var shouldUploadResume: Boolean
            shouldUploadResume = if (bundle.containsKey("shouldUploadResume")) {
                bundle.getBoolean("shouldUploadResume")
            } else {
                false
            }

            var resumeToUpload: PreviewDocument? = null
            if (bundle.containsKey("resumeToUpload")) {
                // This type check runs only when the key is present, so a Bundle without a
                // document never throws here.
                if (!Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java) && !Serializable::class.java.isAssignableFrom(
                        PreviewDocument::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PreviewDocument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The untyped get is cast to PreviewDocument?. A stored value of another type
                // fails with ClassCastException at this line, while a stored null stays null.
                resumeToUpload = bundle["resumeToUpload"] as PreviewDocument?
            }

            val previewFailed: Boolean
            previewFailed = if (bundle.containsKey("previewFailed")) {
                bundle.getBoolean("previewFailed")
            } else {
                false
            }

            val resumeWithPassword: Boolean
            resumeWithPassword = if (bundle.containsKey("resumeWithPassword")) {
                bundle.getBoolean("resumeWithPassword")
            } else {
                false
            }

            val shouldExitFlow: Boolean
            shouldExitFlow = if (bundle.containsKey("shouldExitFlow")) {
                bundle.getBoolean("shouldExitFlow")
            } else {
                false
            }

            return CurrentResumeFragmentArgs(
                shouldUploadResume,
                resumeToUpload,
                previewFailed,
                resumeWithPassword,
                shouldExitFlow
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CurrentResumeFragmentArgs {
            val shouldUploadResume: Boolean
            // A key that is present but holds null throws here. In fromBundle, getBoolean on the
            // same input quietly returns false.
            shouldUploadResume = if (savedStateHandle.contains("shouldUploadResume")) {
                savedStateHandle["shouldUploadResume"]
                    ?: throw IllegalArgumentException("Argument \"shouldUploadResume\" of type boolean does not support null values")
            } else {
                false
            }

            val resumeToUpload: PreviewDocument?
            resumeToUpload = if (savedStateHandle.contains("resumeToUpload")) {
                // This mirrors the check in fromBundle: an unsupported PreviewDocument type throws
                // only when the key exists.
                if (!Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java) && !Serializable::class.java.isAssignableFrom(
                        PreviewDocument::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PreviewDocument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    savedStateHandle["resumeToUpload"]
                }
            } else {
                // With no key the document is null, matching the constructor default.
                null
            }

            val previewFailed: Boolean
            previewFailed = if (savedStateHandle.contains("previewFailed")) {
                savedStateHandle["previewFailed"]
                    ?: throw IllegalArgumentException("Argument \"previewFailed\" of type boolean does not support null values")
            } else {
                false
            }

            val resumeWithPassword: Boolean
            resumeWithPassword = if (savedStateHandle.contains("resumeWithPassword")) {
                savedStateHandle["resumeWithPassword"]
                    ?: throw IllegalArgumentException("Argument \"resumeWithPassword\" of type boolean does not support null values")
            } else {
                false
            }

            val shouldExitFlow: Boolean
            shouldExitFlow = if (savedStateHandle.contains("shouldExitFlow")) {
                savedStateHandle["shouldExitFlow"]
                    ?: throw IllegalArgumentException("Argument \"shouldExitFlow\" of type boolean does not support null values")
            } else {
                false
            }

            return CurrentResumeFragmentArgs(
                shouldUploadResume,
                resumeToUpload,
                previewFailed,
                resumeWithPassword,
                shouldExitFlow
            )
        }
    }
}
