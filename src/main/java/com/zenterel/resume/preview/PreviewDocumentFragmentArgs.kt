/*
 * Moves the preview screen's two arguments, an edit flag and a preview document, between a typed
 * data class and either a Bundle or a SavedStateHandle. The two writers store them under the keys
 * "isEdit" and "previewDocument", and the two companion readers look up the same keys, so those
 * strings must stay identical in all four methods. The document is stored as Parcelable if its
 * class implements that, otherwise as Serializable, and otherwise an UnsupportedOperationException
 * is thrown. Neither argument has a default, so reading throws IllegalArgumentException when a key
 * is missing or the document is null.
 */
package com.zenterel.resume.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.documents.PreviewDocument
import java.io.Serializable

data class PreviewDocumentFragmentArgs(
  val isEdit: Boolean,
  val previewDocument: PreviewDocument
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isEdit", this.isEdit)
    // The Parcelable check runs first, so a document type implementing both interfaces is always
    // stored as Parcelable.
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

  /**
   * Uses the same keys and type order as toBundle, so fromSavedStateHandle can read back what this
   * writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isEdit", this.isEdit)
    if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
      result.set("previewDocument", this.previewDocument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
      result.set("previewDocument", this.previewDocument as Serializable)
    } else {
      throw UnsupportedOperationException(PreviewDocument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PreviewDocumentFragmentArgs {
      // The class loader is set before any read so the Bundle can find the document's class when
      // it unparcels the value.
      bundle.classLoader = PreviewDocumentFragmentArgs::class.java.classLoader
      val __isEdit : Boolean
      // A missing flag throws instead of taking getBoolean's silent false default.
      if (bundle.containsKey("isEdit")) {
        __isEdit = bundle.getBoolean("isEdit")
      } else {
        throw IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue")
      }
      val __previewDocument : PreviewDocument?
      if (bundle.containsKey("previewDocument")) {
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java) ||
            Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          // bundle.get returns whatever was stored, Parcelable or Serializable, and the nullable
          // cast lets an explicit null through to the check below.
          __previewDocument = bundle.get("previewDocument") as PreviewDocument?
        } else {
          throw UnsupportedOperationException(PreviewDocument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected as well, because previewDocument is non-null
        // in the data class.
        if (__previewDocument == null) {
          throw IllegalArgumentException("Argument \"previewDocument\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"previewDocument\" is missing and does not have an android:defaultValue")
      }
      return PreviewDocumentFragmentArgs(__isEdit, __previewDocument)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PreviewDocumentFragmentArgs {
      val __isEdit : Boolean?
      if (savedStateHandle.contains("isEdit")) {
        // SavedStateHandle can hold an explicit null under a key, so contains alone does not prove
        // that a value exists.
        __isEdit = savedStateHandle.get<Boolean?>("isEdit")
        if (__isEdit == null) {
          throw IllegalArgumentException("Argument \"isEdit\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue")
      }
      val __previewDocument : PreviewDocument?
      if (savedStateHandle.contains("previewDocument")) {
        if (Parcelable::class.java.isAssignableFrom(PreviewDocument::class.java) ||
            Serializable::class.java.isAssignableFrom(PreviewDocument::class.java)) {
          __previewDocument = savedStateHandle.get<PreviewDocument?>("previewDocument")
        } else {
          throw UnsupportedOperationException(PreviewDocument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__previewDocument == null) {
          throw IllegalArgumentException("Argument \"previewDocument\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"previewDocument\" is missing and does not have an android:defaultValue")
      }
      // After the null checks both locals are smart-cast to non-null types, which lets them fill
      // the non-null constructor parameters.
      return PreviewDocumentFragmentArgs(__isEdit, __previewDocument)
    }
  }
}
