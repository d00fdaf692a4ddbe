/*
 * Converts the dialog's single optional argument between a Bundle and a typed object. toBundle
 * stores the field under the key "selectedField", and fromBundle reads that key back. When the key
 * is absent, fromBundle yields a null field, which the dialog treats as an unconstrained pick that
 * starts today.
 */
package com.zenterel.profile.datedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenterel.profile.datedialog.YearMonthPickerDialogFragment.SelectedDateField
import java.io.Serializable

data class YearMonthPickerDialogFragmentArgs(
    val selectedField: SelectedDateField? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // SelectedDateField is Parcelable, so this branch is taken and the value is stored as a
        // Parcelable, null included.
        if (Parcelable::class.java.isAssignableFrom(SelectedDateField::class.java)) {
            result.putParcelable("selectedField", this.selectedField as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedDateField::class.java)) {
            result.putSerializable("selectedField", this.selectedField as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YearMonthPickerDialogFragmentArgs {
            var __selectedField: SelectedDateField? = null
            // The class loader is set before reading so that the parcelized StartDate and EndDate
            // subclasses can be recreated from the bundle.
            bundle.setClassLoader(YearMonthPickerDialogFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("selectedField")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedDateField::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectedDateField::class.java)
                ) {
                    __selectedField = bundle.get("selectedField") as SelectedDateField?
                } else {
                    throw UnsupportedOperationException(
                        "${SelectedDateField::class.java.name} must implement Parcelable " +
                                "or Serializable or must be an Enum."
                    )
                }
            }
            return YearMonthPickerDialogFragmentArgs(selectedField = __selectedField)
        }
    }
}
