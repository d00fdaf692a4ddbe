/*
 * Carries the dialog's single optional SelectedDateField argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "selectedField". Because SelectedDateField implements
 * Parcelable, every conversion takes the Parcelable check's branch, so the Serializable and
 * exception paths are not reached for this type. A missing key and a stored null both come back as
 * a null selectedField, which the fragment treats as no bounds and a start at today.
 */
package com.zenterel.experience.datedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class YearMonthPickerDialogFragmentArgs(
  public val selectedField: YearMonthPickerDialogFragment.SelectedDateField? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(YearMonthPickerDialogFragment.SelectedDateField::class.java)) {
      result.putParcelable("selectedField", this.selectedField as Parcelable?)
    } else if (java.io.Serializable::class.java.isAssignableFrom(YearMonthPickerDialogFragment.SelectedDateField::class.java)) {
      result.putSerializable("selectedField", this.selectedField as java.io.Serializable?)
    }
    return result
  }

  /**
   * Uses the same key as toBundle, so fromSavedStateHandle reads back exactly what this writes.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(YearMonthPickerDialogFragment.SelectedDateField::class.java)) {
      result.set("selectedField", this.selectedField as Parcelable?)
    } else if (java.io.Serializable::class.java.isAssignableFrom(YearMonthPickerDialogFragment.SelectedDateField::class.java)) {
      result.set("selectedField", this.selectedField as java.io.Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): YearMonthPickerDialogFragmentArgs {
      // The class loader is set so the Parcelable subclasses StartDate and EndDate can be
      // unmarshalled when the value is read.
      bundle.setClassLoader(YearMonthPickerDialogFragmentArgs::class.java.classLoader)
      val __selectedField : YearMonthPickerDialogFragment.SelectedDateField?
      if (bundle.containsKey("selectedField")) {
        if (Parcelable::class.java.isAssignableFrom(YearMonthPickerDialogFragment.SelectedDateField::class.java) || java.io.Serializable::class.java.isAssignableFrom(YearMonthPickerDialogFragment.SelectedDateField::class.java)) {
          // The cast accepts null, so a key present with a null value gives the same result as an
          // absent key.
          __selectedField = bundle.get("selectedField") as YearMonthPickerDialogFragment.SelectedDateField?
        } else {
          throw UnsupportedOperationException(YearMonthPickerDialogFragment.SelectedDateField::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedField = null
      }
      return YearMonthPickerDialogFragmentArgs(__selectedField)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        YearMonthPickerDialogFragmentArgs {
      val __selectedField : YearMonthPickerDialogFragment.SelectedDateField?
      if (savedStateHandle.contains("selectedField")) {
        if (Parcelable::class.java.isAssignableFrom(YearMonthPickerDialogFragment.SelectedDateField::class.java) || java.io.Serializable::class.java.isAssignableFrom(YearMonthPickerDialogFragment.SelectedDateField::class.java)) {
          __selectedField = savedStateHandle.get<YearMonthPickerDialogFragment.SelectedDateField?>("selectedField")
        } else {
          throw UnsupportedOperationException(YearMonthPickerDialogFragment.SelectedDateField::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedField = null
      }
      return YearMonthPickerDialogFragmentArgs(__selectedField)
    }
  }
}
