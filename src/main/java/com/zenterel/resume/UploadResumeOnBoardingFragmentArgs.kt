/*
 * Carries the four navigation arguments for the resume upload onboarding screen and converts them
 * to and from a Bundle or a SavedStateHandle. The writers (toBundle, toSavedStateHandle) and the
 * readers (fromBundle, fromSavedStateHandle) share the same string keys, so renaming a key in one
 * of them means renaming it in all four. Every field has a default, and each reader falls back to
 * it when a key is absent, so an empty Bundle gives all flags false and a null resume.
 */
package com.zenterel.resume

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.documents.PreviewDocument
import java.io.Serializable

data class UploadResumeOnBoardingFragmentArgs(
  val shouldUploadResume: Boolean = false,
  val previewFailed: Boolean = false,
  val resumeToUpload: PreviewDocument? = null,
  val resumeWithPassword: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("shouldUploadResume", this.shouldUploadResume)
    result.putBoolean("previewFailed", this.previewFailed)
    // The class check picks the Bundle put method at run time. If PreviewDocument is neither
    // Parcelable nor Serializable, no resumeToUpload entry is written and fromBundle later reads
    // the value as null.
    if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
      // A null resumeToUpload is still stored under its key, so fromBundle finds the key and reads
      // back null.
      result.putParcelable("resumeToUpload", this.resumeToUpload as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
      result.putSerializable("resumeToUpload", this.resumeToUpload as Serializable?)
    }

    result.putBoolean("resumeWithPassword", this.resumeWithPassword)
    return result
  }

  /**
   * Mirrors toBundle key for key, but stores the values in a SavedStateHandle so that
   * fromSavedStateHandle can rebuild an equal object.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["shouldUploadResume"] = this.shouldUploadResume
    result["previewFailed"] = this.previewFailed
    if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
      result["resumeToUpload"] = this.resumeToUpload as Parcelable?
    } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
      result["resumeToUpload"] = this.resumeToUpload as Serializable?
    }

    result["resumeWithPassword"] = this.resumeWithPassword
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UploadResumeOnBoardingFragmentArgs {
      // The class loader is set before any get so that a stored PreviewDocument can be
      // unmarshalled with this class's loader.
      bundle.classLoader = UploadResumeOnBoardingFragmentArgs::class.java.classLoader
      val _shouldUploadResume : Boolean
      // An absent key takes the same default as the constructor. For example, a Bundle holding
      // only previewFailed=true yields (false, true, null, false).
      if (bundle.containsKey("shouldUploadResume")) {
        _shouldUploadResume = bundle.getBoolean("shouldUploadResume")
      } else {
        _shouldUploadResume = false
      }
      val _previewFailed : Boolean
      if (bundle.containsKey("previewFailed")) {
        _previewFailed = bundle.getBoolean("previewFailed")
      } else {
        _previewFailed = false
      }
      val _resumeToUpload : PreviewDocument?
      if (bundle.containsKey("resumeToUpload")) {
        // The type check runs only when the key is present, so a missing resume never throws. A
        // present one throws UnsupportedOperationException when PreviewDocument is neither
        // Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java) ||
            Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          // The nullable cast keeps a stored null as null instead of failing.
          _resumeToUpload = bundle.get("resumeToUpload") as PreviewDocument?
        } else {
          throw UnsupportedOperationException(PreviewDocument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        _resumeToUpload = null
      }
      val _resumeWithPassword : Boolean
      if (bundle.containsKey("resumeWithPassword")) {
        _resumeWithPassword = bundle.getBoolean("resumeWithPassword")
      } else {
        _resumeWithPassword = false
      }
      return UploadResumeOnBoardingFragmentArgs(_shouldUploadResume, _previewFailed,
          _resumeToUpload, _resumeWithPassword)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        UploadResumeOnBoardingFragmentArgs {
      // Booleans are read as Boolean? because a SavedStateHandle can hold null under a key. Unlike
      // fromBundle, a key that is present but holds null throws instead of falling back to false.
      val _shouldUploadResume : Boolean?
      if (savedStateHandle.contains("shouldUploadResume")) {
        _shouldUploadResume = savedStateHandle["shouldUploadResume"]
        if (_shouldUploadResume == null) {
          throw IllegalArgumentException("Argument \"shouldUploadResume\" of type boolean does not support null values")
        }
      } else {
        _shouldUploadResume = false
      }
      val _previewFailed : Boolean?
      if (savedStateHandle.contains("previewFailed")) {
        _previewFailed = savedStateHandle["previewFailed"]
        if (_previewFailed == null) {
          throw IllegalArgumentException("Argument \"previewFailed\" of type boolean does not support null values")
        }
      } else {
        _previewFailed = false
      }
      val _resumeToUpload : PreviewDocument?
      if (savedStateHandle.contains("resumeToUpload")) {
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java) ||
            Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          // There is no null check here because resumeToUpload is nullable, so a stored null
          // passes through.
          _resumeToUpload = savedStateHandle["resumeToUpload"]
        } else {
          throw UnsupportedOperationException(PreviewDocument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        _resumeToUpload = null
      }
      val _resumeWithPassword : Boolean?
      if (savedStateHandle.contains("resumeWithPassword")) {
        _resumeWithPassword = savedStateHandle["resumeWithPassword"]
        if (_resumeWithPassword == null) {
          throw IllegalArgumentException("Argument \"resumeWithPassword\" of type boolean does not support null values")
        }
      } else {
        _resumeWithPassword = false
      }
      return UploadResumeOnBoardingFragmentArgs(_shouldUploadResume, _previewFailed,
          _resumeToUpload, _resumeWithPassword)
    }
  }
}
