/*
 * Builds the navigation actions that lead away from the current-resume screen. The companion's
 * factories return NavDirections. One action carries no arguments. The other wraps an edit flag
 * and a required document, and builds their Bundle only when its arguments are read.
 */
package com.zenterel.resume

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.core.entities.documents.PreviewDocument
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class CurrentResumeFragmentDirections private constructor() {
    companion object {
        fun actionCurrentCVFragmentToResumeSelectMethodFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_currentCVFragment_to_resumeSelectMethodFragment)
        }

        fun actionCurrentCVFragmentToPreviewDocumentFragment(
            isEdit: Boolean,
            previewDocument: PreviewDocument
        ): NavDirections {
            return ActionCurrentCVFragmentToPreviewDocumentFragment(isEdit, previewDocument)
        }
    }

    /**
     * Being a data class, two instances with equal flag and document compare equal.
     */
    private data class ActionCurrentCVFragmentToPreviewDocumentFragment(
        val isEdit: Boolean,
        val previewDocument: PreviewDocument
    ) : NavDirections {
        override val actionId = R.id.action_currentCVFragment_to_previewDocumentFragment

        /**
         * A new Bundle is built on every read, so changes to one returned Bundle do not reach the
         * next.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isEdit", this.isEdit)
                // The document is non-null, so it is always written. An unsupported type throws
                // here, when the arguments are read, rather than when the action is created.
                if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
                    result.putParcelable("previewDocument", this.previewDocument as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
                        throw UnsupportedOperationException(PreviewDocument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable(
                        "previewDocument",
                        this.previewDocument as Serializable
                    )
                }

                return result
            }
    }
}
