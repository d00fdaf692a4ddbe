package com.zenterel.search.filter.simplelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zenterel.core.BaseViewModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.replaceFirstMatch
import utils.ICoroutineContextProvider

/**
 * [BaseViewModel] that handles the list of [SimpleFilterListItem].
 * It allows to select a type of filter.
 *
 * @property useCase [SimpleListFilterSelectionUseCase].
 * @param contextCoroutine [ICoroutineContextProvider].
 */
class SimpleListFilterSelectionViewModel(
    val filterType: SimpleListFilterType,
    private val useCase: SimpleListFilterSelectionUseCase,
    contextCoroutine: ICoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    /**
     * Snapshot of the last loaded list; the Next button stays disabled while the displayed list
     * equals it.
     */
    private var initialList: List<SimpleFilterListItem> = emptyList()
    private var currentList: List<SimpleFilterListItem> = emptyList()
    private val _displayListLD = MutableLiveData(currentList)

    val displayListLD: LiveData<List<SimpleFilterListItem>> get() = _displayListLD
    /**
     * Recomputed on every list post, so toggling an item back to its loaded state disables the
     * button again.
     */
    val shouldEnableNextButton =
        displayListLD.map { displayList ->
            displayList != initialList
        }

    //region Jobs
    private val getFiltersJob = "getFilters"
    private val fetchFiltersJob = "fetchFilters"
    private fun getFilters() {
        launch(contextProvider.IO, getFiltersJob) {
            useCase.getAvailableFilterWithUserSelection().collect { result ->
                if (result is Result.Success) {
                    currentList = result.data
                    // Each successful emission resets the baseline, discarding any unsaved
                    // toggles.
                    initialList = currentList
                    _displayListLD.postValue(currentList)
                }
            }
        }
        launch(contextProvider.IO, fetchFiltersJob) {
            useCase.fetchFilters()
        }
    }
    //endregion

    //region Handled User Action
    /**
     * When an [item] is selected by the user we update the list of filters correspondent.
     *
     * @param item the selected item.
     */
    fun onSelectedItem(item: SimpleFilterListItem) {
        // Multiple selection flips only the matching item; single selection flips it and clears
        // every other one, so at most one stays selected. The new state comes from the passed
        // item's isSelected, not the stored copy.
        currentList = if (filterType.multipleSelection) {
            currentList.replaceFirstMatch(item.copy(isSelected = !item.isSelected)) { it.id == item.id }
        } else {
            currentList.map {
                if (it.id == item.id) {
                    item.copy(isSelected = !item.isSelected)
                } else {
                    it.copy(isSelected = false)
                }
            }
        }
        // postValue lets this run off the main thread.
        _displayListLD.postValue(currentList)
    }
    //endregion

    /**
     * Update user filters preferences with the current list of filters.
     */
    fun onFinishInteraction() {
        launch(contextProvider.main, onFinishJob) {
            useCase.updateUserFilters(currentList)
        }
    }

    private val onFinishJob = "onFinish"

    // Runs after the job names above are initialized
    init {
        getFilters()
    }
}
