/*
 * Builds the two navigation actions that leave the preview document screen. One goes to the
 * current CV screen with five optional arguments, and the other goes to the select-method screen
 * with none. The private constructor leaves the companion factories as the only way to obtain
 * them. Each result exposes actionId and arguments as NavDirections.
 */
package com.zenterel.resume.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.resume.R
import java.io.Serializable

class PreviewDocumentFragmentDirections private constructor() {
  /**
   * Every argument has a default, so the target receives false or null for anything the caller
   * leaves out.
   */
  private data class ActionPreviewDocumentFragmentToCurrentCVFragment(
    val shouldUploadResume: Boolean = false,
    val resumeToUpload: PreviewDocument? = null,
    val previewFailed: Boolean = false,
    val resumeWithPassword: Boolean = false,
    val shouldExitFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_previewDocumentFragment_to_currentCVFragment

    /**
     * The four flags are always written. resumeToUpload, including a null, is written only when
     * PreviewDocument is Parcelable or Serializable, and no exception is thrown otherwise.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("shouldUploadResume", this.shouldUploadResume)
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
    /**
     * Named defaults let callers set only what they need; for example, previewFailed = true yields
     * previewFailed true, the other flags false and resumeToUpload null.
     */
    fun actionPreviewDocumentFragmentToCurrentCVFragment(
      shouldUploadResume: Boolean = false,
      resumeToUpload: PreviewDocument? = null,
      previewFailed: Boolean = false,
      resumeWithPassword: Boolean = false,
      shouldExitFlow: Boolean = false
    ): NavDirections =
        ActionPreviewDocumentFragmentToCurrentCVFragment(shouldUploadResume, resumeToUpload,
        previewFailed, resumeWithPassword, shouldExitFlow)

    /**
     * With no arguments, ActionOnlyNavDirections carries only the action id and an empty bundle.
     */
    fun actionPreviewDocumentFragmentToResumeSelectMethodFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_previewDocumentFragment_to_resumeSelectMethodFragment)
  }
}
