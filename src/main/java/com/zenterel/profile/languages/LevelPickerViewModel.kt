package com.zenterel.profile.languages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenterel.core.entities.profile.LanguageLevel

class LevelPickerViewModel : ViewModel() {

    private val _languageSelectedLiveData = MutableLiveData<LanguageLevel>()
    val languageSelectedLiveData: LiveData<LanguageLevel> by lazy { _languageSelectedLiveData }

    fun updateLanguage(selectedLanguageLevel: LanguageLevel?) {
        // postValue can be called from any thread, and null is delivered as-is. If several posts
        // arrive before the main thread runs, only the last one is delivered.
        _languageSelectedLiveData.postValue(selectedLanguageLevel)
    }

    /** Forgets the last level at once, so an observer starting next does not receive it. */
    fun clear() {
        _languageSelectedLiveData.value = null
    }
}
