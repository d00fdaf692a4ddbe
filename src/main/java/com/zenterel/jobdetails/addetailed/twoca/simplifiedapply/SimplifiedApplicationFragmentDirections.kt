/*
 * Builds the navigation actions that leave the simplified application screen: one to the resume
 * preview graph, carrying an edit flag and a preview document, and one to the message screen,
 * carrying an optional current message. Each factory returns a private data class whose action id
 * picks the destination and whose arguments getter builds a new Bundle on every read.
 */
package com.zenterel.jobdetails.addetailed.twoca.simplifiedapply

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.jobdetails.R
import java.io.Serializable

/**
 * The private constructor leaves the class usable only as a holder for the companion factories.
 */
class SimplifiedApplicationFragmentDirections private constructor() {
  companion object {
    fun actionSimplifiedApplicationFragmentToResumePreviewOnlyGraph(isEdit: Boolean,
        previewDocument: PreviewDocument): NavDirections =
        ActionSimplifiedApplicationFragmentToResumePreviewOnlyGraph(isEdit, previewDocument)

    /**
     * currentMessage defaults to null, so the action can be built without an argument.
     */
    fun actionSimplifiedApplicationFragmentToMessageFragment(currentMessage: String? = null):
        NavDirections = ActionSimplifiedApplicationFragmentToMessageFragment(currentMessage)
  }

  private data class ActionSimplifiedApplicationFragmentToResumePreviewOnlyGraph(
    val isEdit: Boolean,
    val previewDocument: PreviewDocument
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_simplifiedApplicationFragment_to_resume_preview_only_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isEdit", this.isEdit)
      // As in the Args class, the storage form depends on PreviewDocument's class, and a type that
      // implements neither interface throws each time arguments is read.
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

  private data class ActionSimplifiedApplicationFragmentToMessageFragment(
    val currentMessage: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_simplifiedApplicationFragment_to_messageFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null message is still written under the key, so the receiving screen finds the key
      // present with a null value.
      result.putString("currentMessage", this.currentMessage)
      return result
    }
  }
}
