/*
 * Builds a list of study-level filter entries with selection flags, from the available levels
 * delivered by observeFilterWithResults and the saved levels delivered by observeSelectedFilters.
 * Both flows are collected from init, and getFilters is launched in its own job. User taps flip an
 * entry's flag in _studyLevelFiltersLD. That in turn re-evaluates whether the next button should
 * show. saveNewSelection sends the selected levels to the repository only when they differ from
 * the saved ones.
 */
package com.zenterel.search.filter.studylevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.deepEqualToIgnoreOrder
import com.zenterel.network.repository.search.SearchRepository

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class StudyLevelFilterViewModel(
    private val searchRepository: SearchRepository,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    // True when the current selection differs from the saved study levels
    private val _shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy {
        // Re-evaluated on every posted list. Saved {A,B} with selected {A,C} has equal sizes but C
        // is unsaved, so true. Selected {A} gives true on size alone. Selected {B,A} gives false.
        _studyLevelFiltersLD.map {
            val selectedStudyLevels = it.filter { studyLevelData -> studyLevelData.isSelected }
            Event(
                selectedStudyLevels.size != savedStudyLevels.size ||
                        selectedStudyLevels.map { studyLevelData ->
                            savedStudyLevels.any { studyLevel ->
                                studyLevel.id == studyLevelData.availableStudyLevel.id
                            }
                        }.any { isSaved -> !isSaved }
            )
        }
    }
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    internal val _studyLevelFiltersLD = MutableLiveData<List<StudyLevelData>>()
    val studyLevelFiltersLD: LiveData<List<StudyLevelData>> by lazy { _studyLevelFiltersLD }

    internal var savedStudyLevels: List<AvailableStudyLevel> = emptyList()
    internal var availableStudyLevels: List<AvailableStudyLevel> = emptyList()

    private var getSearchFiltersJob: String = "getSearchFilters"
    private val saveNewSelectionJob: String = "saveNewSelection"
    private val getSavedStudyLevelFiltersJob: String = "getSavedStudyLevelFilters"

    init {
        getSavedStudyLevelFilters()
        getSearchFilters()
    }

    private fun getSavedStudyLevelFilters() {
        launch(
            jobTitle = getSavedStudyLevelFiltersJob
        ) {
            searchRepository
                .observeSelectedFilters()
                .collect {
                    // Only stores the saved levels; the list is rebuilt from them the next time
                    // available levels arrive.
                    savedStudyLevels = it.studyLevel
                }
        }
    }

    private fun getSearchFilters() {
        launch(
            jobTitle = getSearchFiltersJob
        ) {
            searchRepository
                .observeFilterWithResults()
                .collect { result ->
                    if (result !is Result.Success) return@collect
                    // Non-success results return early, so the previously posted list stays in
                    // place.
                    availableStudyLevels = result.data.studyLevels
                    _studyLevelFiltersLD.postValue(
                        getStudyLevelCriteriaData()
                    )
                }
        }
        // collect never returns, so the fetch runs in its own job.
        launch(jobTitle = "fetchFilters") {
            searchRepository.getFilters()
        }
    }

    /**
     * Keeps the order of availableStudyLevels and marks an entry selected when a saved level
     * shares its id.
     */
    internal fun getStudyLevelCriteriaData() =
        availableStudyLevels.map {
            StudyLevelData(
                it,
                isSelected = savedStudyLevels.any { studyLevel ->
                    studyLevel.id == it.id
                },
                filterResults = it.filterResult
            )
        }

    /* View Interaction */

    fun updateSelectedStudyLevels(studyLevelData: StudyLevelData) {
        // Reads the current value and posts a copy in which only the matching id changes. If no
        // list has been set yet, null is posted.
        _studyLevelFiltersLD.postValue(
            _studyLevelFiltersLD.value?.map {
                if (it.availableStudyLevel.id == studyLevelData.availableStudyLevel
                        .id
                ) {
                    // Reverse the selection
                    it.copy(isSelected = !studyLevelData.isSelected)
                } else it
            }
        )
    }

    fun saveNewSelection() {
        // Nothing is saved before the first list is loaded.
        val studyLevels = _studyLevelFiltersLD.value ?: return

        val selectedStudyLevels = studyLevels.filter { it.isSelected }
            .map {
                it.availableStudyLevel
            }

        // Comparison ignores order, so reselecting the same levels does not start a save job.
        if (selectedStudyLevels.deepEqualToIgnoreOrder(savedStudyLevels)) return
        launch(jobTitle = saveNewSelectionJob) {
            searchRepository.updateSelectedStudyLevels(selectedStudyLevels)
        }
    }
}
