/*
 * Builds the two navigation actions that leave the resume upload bottom sheet. One goes to the
 * resume preview graph and carries an edit flag and the document; the other goes to the
 * congratulation screen and carries the apply type. The class cannot be constructed and the action
 * types are private, so callers get the actions only as NavDirections from the companion
 * factories. Each action pairs a fixed R.id action with a Bundle that is rebuilt on every read of
 * arguments, choosing putParcelable or putSerializable by a runtime check on the argument's type.
 */
package com.zenterel.jobdetails.addetailed.twoca.resume

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.jobdetails.R
import java.io.Serializable

class JobApplicationResumeUploadBottomsheetDirections private constructor() {
    private data class ActionJobApplicationResumeUploadBottomsheetToResumePreviewOnlyGraph(
        val isEdit: Boolean,
        val previewDocument: PreviewDocument
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_jobApplicationResumeUploadBottomsheet_to_resume_preview_only_graph

        /**
         * The document is non-null, so a type that is neither Parcelable nor Serializable throws
         * when the arguments are read rather than being left out, unlike the optional
         * resumeToUpload in the args class.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isEdit", this.isEdit)
                if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
                    result.putParcelable("previewDocument", this.previewDocument as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
                        throw UnsupportedOperationException(PreviewDocument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("previewDocument", this.previewDocument as Serializable)
                }

                return result
            }
    }

    private data class ActionJobApplicationResumeUploadBottomsheetToJobApplicationCongratulation(val applyType: ApplyType) : NavDirections {
        override val actionId: Int
            get() = R.id.action_jobApplicationResumeUploadBottomsheet_to_JobApplicationCongratulation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same rule as the preview action for applyType: Parcelable first,
                // Serializable as the fallback, and an exception otherwise.
                if (Parcelable::class.java.isAssignableFrom(ApplyType::class.java)) {
                    result.putParcelable("applyType", this.applyType as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ApplyType::class.java)) {
                        throw UnsupportedOperationException(ApplyType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("applyType", this.applyType as Serializable)
                }

                return result
            }
    }

    companion object {
        fun actionJobApplicationResumeUploadBottomsheetToResumePreviewOnlyGraph(
            isEdit: Boolean,
            previewDocument: PreviewDocument
        ): NavDirections = ActionJobApplicationResumeUploadBottomsheetToResumePreviewOnlyGraph(isEdit, previewDocument)

        fun actionJobApplicationResumeUploadBottomsheetToJobApplicationCongratulation(applyType: ApplyType): NavDirections =
            ActionJobApplicationResumeUploadBottomsheetToJobApplicationCongratulation(applyType)
    }
}
