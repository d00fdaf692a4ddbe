/*
 * Builds the NavDirections for the two navigation actions that leave the add-CV screen, each
 * pairing a fixed action id with a Bundle of arguments. The private constructor leaves the outer
 * class uninstantiable, so callers use the companion factories, which return the private data
 * classes typed only as NavDirections. The arguments Bundle is rebuilt on every read of the
 * property.
 */
package com.zenterel.resume

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.documents.PreviewDocument
import java.io.Serializable

class UploadResumeOnBoardingFragmentDirections private constructor() {
  private data class ActionAddCVFragmentToPreviewDocumentFragment(
    val isEdit: Boolean,
    val previewDocument: PreviewDocument
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_addCVFragment_to_previewDocumentFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isEdit", this.isEdit)
      // Chooses putParcelable or putSerializable from the class at run time. If PreviewDocument
      // supports neither, reading arguments throws UnsupportedOperationException instead of
      // navigating without the required document.
      if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
        result.putParcelable("previewDocument", this.previewDocument as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
        result.putSerializable("previewDocument", this.previewDocument as Serializable)
      } else {
        throw UnsupportedOperationException(PreviewDocument::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }
  }

  /**
   * All five arguments have defaults, so actionAddCVFragmentToCurrentCVFragment() with no
   * arguments passes false flags and a null resume.
   */
  private data class ActionAddCVFragmentToCurrentCVFragment(
    val shouldUploadResume: Boolean = false,
    val resumeToUpload: PreviewDocument? = null,
    val previewFailed: Boolean = false,
    val resumeWithPassword: Boolean = false,
    val shouldExitFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_addCVFragment_to_currentCVFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("shouldUploadResume", this.shouldUploadResume)
      // Unlike the preview action, there is no else branch here. If PreviewDocument is neither
      // Parcelable nor Serializable, the resumeToUpload key is left out of the Bundle.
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
  }

  companion object {
    fun actionAddCVFragmentToPreviewDocumentFragment(isEdit: Boolean,
        previewDocument: PreviewDocument): NavDirections =
        ActionAddCVFragmentToPreviewDocumentFragment(isEdit, previewDocument)

    /**
     * Because the returned objects are data classes, two directions built with equal arguments
     * compare equal.
     */
    fun actionAddCVFragmentToCurrentCVFragment(
      shouldUploadResume: Boolean = false,
      resumeToUpload: PreviewDocument? = null,
      previewFailed: Boolean = false,
      resumeWithPassword: Boolean = false,
      shouldExitFlow: Boolean = false
    ): NavDirections = ActionAddCVFragmentToCurrentCVFragment(
      shouldUploadResume,
      resumeToUpload,
      previewFailed,
      resumeWithPassword,
      shouldExitFlow
    )
  }
}
