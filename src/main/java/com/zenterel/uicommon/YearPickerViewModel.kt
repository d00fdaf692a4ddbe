package com.zenterel.uicommon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared with the activity: BottomSheetYearPicker writes the chosen year, the screen that opened
 * it observes yearSelectedLiveData.
 */
class YearPickerViewModel : ViewModel() {

    private val _yearSelectedLiveData = MutableLiveData<Int>()
    val yearSelectedLiveData: LiveData<Int> get() = _yearSelectedLiveData

    fun updateYear(year: Int) {
        _yearSelectedLiveData.value = year
    }
}
