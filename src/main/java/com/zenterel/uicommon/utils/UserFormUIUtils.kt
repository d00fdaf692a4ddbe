/*
 * Opens the year picker bottom sheet, preselecting selectedYear when given, under the caller's tag
 * in the given fragment manager.
 */
package com.zenterel.uicommon.utils

import androidx.fragment.app.FragmentManager
import com.zenterel.uicommon.BottomSheetYearPicker

object UserFormUIUtils {

    fun displayYearPicker(
        tag: String,
        manager: FragmentManager,
        selectedYear: Int?
    ) {
        val bottomSheetYearPicker = BottomSheetYearPicker.newInstance(selectedYear)
        bottomSheetYearPicker.show(manager, tag)
    }
}
