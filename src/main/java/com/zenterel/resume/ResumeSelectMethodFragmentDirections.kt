/*
 * Builds the navigation actions that lead away from the resume method screen, one to the document
 * preview and one to the current CV screen. Each private data class holds its arguments and an
 * action id, and packs them into a Bundle under fixed keys that the destination must read back
 * under the same names. Callers can only get instances through the companion factories. For each
 * action, a runtime check decides whether PreviewDocument is stored as Parcelable or Serializable.
 */
package com.zenterel.resume

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.documents.PreviewDocument
import java.io.Serializable

/**
 * The constructor is private, so this class is never instantiated and serves only to hold the
 * companion factories.
 */
public class ResumeSelectMethodFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with equal isEdit and document compare equal.
   */
  private data class ActionResumeSelectMethodFragmentToPreviewDocumentFragment(
    public val isEdit: Boolean,
    public val previewDocument: PreviewDocument
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_resumeSelectMethodFragment_to_previewDocumentFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("isEdit", this.isEdit)
        // The check is made on the declared class PreviewDocument, not on the instance; if the
        // class implements both interfaces, Parcelable is used.
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          result.putParcelable("previewDocument", this.previewDocument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          result.putSerializable("previewDocument", this.previewDocument as Serializable)
        } else {
          // This is thrown when arguments is read, not when the action is built.
          throw UnsupportedOperationException(PreviewDocument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Every argument has a default, so callers pass only the flags they need, for example just
   * shouldExitFlow = true.
   */
  private data class ActionResumeSelectMethodFragmentToCurrentCVFragment(
    public val shouldUploadResume: Boolean = false,
    public val resumeToUpload: PreviewDocument? = null,
    public val previewFailed: Boolean = false,
    public val resumeWithPassword: Boolean = false,
    public val shouldExitFlow: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_resumeSelectMethodFragment_to_currentCVFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("shouldUploadResume", this.shouldUploadResume)
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          // The nullable cast stores a null resumeToUpload under the key as null. If
          // PreviewDocument is neither Parcelable nor Serializable, the key is left out and
          // nothing is thrown.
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

  public companion object {
    public fun actionResumeSelectMethodFragmentToPreviewDocumentFragment(isEdit: Boolean,
        previewDocument: PreviewDocument): NavDirections =
        ActionResumeSelectMethodFragmentToPreviewDocumentFragment(isEdit, previewDocument)

    /**
     * The defaults repeat those of the data class, so omitted arguments end up false or null in
     * the Bundle.
     */
    public fun actionResumeSelectMethodFragmentToCurrentCVFragment(shouldUploadResume: Boolean =
        false, resumeToUpload: PreviewDocument? = null, previewFailed: Boolean = false,
        resumeWithPassword: Boolean = false, shouldExitFlow: Boolean = false): NavDirections =
        ActionResumeSelectMethodFragmentToCurrentCVFragment(shouldUploadResume, resumeToUpload,
        previewFailed, resumeWithPassword, shouldExitFlow)
  }
}
