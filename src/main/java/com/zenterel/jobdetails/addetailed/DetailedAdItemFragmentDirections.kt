/*
 * Builds the navigation requests for three actions as NavDirections objects. Each private data
 * class pairs an action resource id with an arguments getter that packs its fields into a new
 * Bundle on every read. The companion factories are the only way to create these objects, and they
 * return the plain NavDirections type. The Bundle keys are string literals that must match the
 * argument names the destinations read. Object arguments are stored as Parcelable or Serializable
 * depending on a runtime check of their declared class.
 */
package com.zenterel.jobdetails.addetailed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.job.ApplyFormat
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.jobdetails.R
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so callers go through the
 * companion factories.
 */
class DetailedAdItemFragmentDirections private constructor() {
  private data class ActionDetailedAdItemFragmentToJobApplicationResumeUploadBottomsheet(
    public
    val jobAdId: String,
    public val previewFailed: Boolean = false,
    public val passwordError: Boolean = false,
    public val shouldUploadResume: Boolean = false,
    public val resumeToUpload: PreviewDocument? = null
  ) : NavDirections {
    /**
     * The NavController uses this resource id to look up the action and its destination.
     */
    override public val actionId: Int =
        R.id.action_detailedAdItemFragment_to_jobApplicationResumeUploadBottomsheet

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // With only jobAdId "42", the Bundle holds previewFailed, passwordError and
        // shouldUploadResume as false, resumeToUpload as null, and jobAdId as "42".
        val result = Bundle()
        result.putBoolean("previewFailed", this.previewFailed)
        result.putBoolean("passwordError", this.passwordError)
        result.putBoolean("shouldUploadResume", this.shouldUploadResume)
        // If PreviewDocument is neither Parcelable nor Serializable, no resumeToUpload entry is
        // written and no exception is thrown. A null document is still stored under the key as
        // null.
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          result.putParcelable("resumeToUpload", this.resumeToUpload as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          result.putSerializable("resumeToUpload", this.resumeToUpload as Serializable?)
        }
        result.putString("jobAdId", this.jobAdId)
        return result
      }
  }

  private data class ActionDetailedAdItemFragmentToJobApplicationCongratulation(
    public val applyType: ApplyType
  ) : NavDirections {
    override public val actionId: Int = R.id.action_detailedAdItemFragment_to_JobApplicationCongratulation

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ApplyType::class.java)) {
          // The cast is non-null because applyType is not nullable, unlike resumeToUpload.
          result.putParcelable("applyType", this.applyType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ApplyType::class.java)) {
          result.putSerializable("applyType", this.applyType as Serializable)
        } else {
          // This exception surfaces when arguments is read, not when the factory builds the
          // object.
          throw UnsupportedOperationException(ApplyType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The source named in this action's id is the resume upload bottom sheet, not the detailed ad
   * fragment.
   */
  private data class ActionJobApplicationResumeUploadBottomsheetToSimplifiedApplicationFragment(
    public
    val jobAdId: String,
    public val applyFormat: ApplyFormat
  ) : NavDirections {
    override public val actionId: Int =
        R.id.action_jobApplicationResumeUploadBottomsheet_to_SimplifiedApplicationFragment

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("jobAdId", this.jobAdId)
        if (Parcelable::class.java.isAssignableFrom(ApplyFormat::class.java)) {
          result.putParcelable("applyFormat", this.applyFormat as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ApplyFormat::class.java)) {
          result.putSerializable("applyFormat", this.applyFormat as Serializable)
        } else {
          throw UnsupportedOperationException(ApplyFormat::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * These defaults match the data class defaults, so callers may pass only jobAdId.
     */
    public fun actionDetailedAdItemFragmentToJobApplicationResumeUploadBottomsheet(
      jobAdId: String,
      previewFailed: Boolean = false,
      passwordError: Boolean = false,
      shouldUploadResume: Boolean = false,
      resumeToUpload: PreviewDocument? = null
    ): NavDirections =
        ActionDetailedAdItemFragmentToJobApplicationResumeUploadBottomsheet(jobAdId, previewFailed,
        passwordError, shouldUploadResume, resumeToUpload)

    public fun actionDetailedAdItemFragmentToJobApplicationCongratulation(applyType: ApplyType):
        NavDirections = ActionDetailedAdItemFragmentToJobApplicationCongratulation(applyType)

    public fun actionJobApplicationResumeUploadBottomsheetToSimplifiedApplicationFragment(
      jobAdId: String,
      applyFormat: ApplyFormat
    ): NavDirections =
        ActionJobApplicationResumeUploadBottomsheetToSimplifiedApplicationFragment(jobAdId, applyFormat)
  }
}
