/*
 * Backs a language filter screen by keeping the languages a user may pick and the languages
 * currently chosen in LiveData fed from SearchRepository flows. At construction it starts
 * observing the saved selection and the filter results, starts a filter fetch, then builds the
 * next-button signal from both lists. User taps toggle entries in a local copy of the selection,
 * and finishing writes that copy back to the repository.
 */
package com.zenterel.search.filter.languages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.filter.AvailableLanguage
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.network.repository.search.SearchRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class LanguageFilterViewModel(
    private val searchRepository: SearchRepository,
    private val analytics: AnalyticsType,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    /**
     * Baseline for change detection, overwritten on every emission of the saved selection.
     */
    internal var savedLanguages: List<AvailableLanguage>? = null

    internal val _availableLanguagesLD = MutableLiveData<List<AvailableLanguage>?>()
    val availableLanguagesLD: LiveData<List<AvailableLanguage>?> by lazy { _availableLanguagesLD }

    internal val _languagesSelectedLD = MutableLiveData<List<AvailableLanguage>?>()
    val languagesSelectedLD: LiveData<List<AvailableLanguage>?> by lazy { _languagesSelectedLD }

    /**
     * Assigned only by checkIfUserCanValidate; the lazy wrapper keeps the first instance it reads,
     * so reading shouldDisplayNextButton before init finishes would throw.
     */
    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    private val getFiltersJob = "getFilters"
    private fun getFilters() {
        launch(
            jobTitle = getFiltersJob,
            handler = filtersHandler
        ) {
            searchRepository.observeFilterWithResults().collect {
                // Failed or loading results are skipped, so the last posted list stays in place.
                if (it is Result.Success) _availableLanguagesLD.postValue(it.data.availableLanguages)
            }
        }
        // collect never returns, so the fetch runs in its own job.
        launch(jobTitle = "fetchFilters", handler = filtersHandler) {
            searchRepository.getFilters()
        }
    }

    /**
     * Any exception in either filter job posts null, which makes the next-button condition false.
     */
    private val filtersHandler = CoroutineExceptionHandler { _, _ ->
        _availableLanguagesLD.postValue(null)
    }

    private val getSelectedCategoriesJob = "getSelectedCategories"
    private fun getSelectedCategories() {
        launch(
            jobTitle = getSelectedCategoriesJob
        ) {
            searchRepository.observeSelectedFilters().collect {
                _languagesSelectedLD.postValue(it.locales)
                savedLanguages = it.locales
            }
        }
    }

    fun onSelectedItemsModified(item: AvailableLanguage) {
        // Does nothing while no selection has been emitted yet. Example: selected [A, B], tapping
        // B posts [A], and tapping C then posts [A, C].
        val itemsSelected = _languagesSelectedLD.value?.toMutableList()
        itemsSelected?.let {
            if (it.contains(item)) {
                it.remove(item)
            } else {
                it.add(item)
            }
            _languagesSelectedLD.postValue(it)
        }
    }

    fun checkIfUserCanValidate() {
        // True only when both lists are loaded and the selection differs from the saved one.
        // Comparison is by order, so [A, B] against a saved [B, A] still counts as changed.
        _shouldDisplayNextButton =
            languagesSelectedLD.combineWith(
                availableLanguagesLD,
                block = { selected, available ->
                    Event(selected != null && available != null && selected != savedLanguages)
                })
    }

    private val onFinishJob = "onFinish"
    fun onFinishInteractions() {

        val itemsSelected = _languagesSelectedLD.value
        itemsSelected?.let {
            launch(
                jobTitle = onFinishJob
            ) {
                // Filter results are cleared from each entry before saving.
                searchRepository.updateSelectedLanguages(it.map { language -> language.copy(filterResult = null) })
            }
        }
    }

    // Runs after all properties above are initialized, since the calls depend on them
    init {
        getSelectedCategories()
        getFilters()
        checkIfUserCanValidate()
    }
}
