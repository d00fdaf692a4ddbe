/*
 * Holds the state of the business-type filter screen: the types the search repository offers, the
 * user's current selection, and whether the next button should show. On construction it starts
 * collecting the saved selection and the available filters, triggers a filter fetch, and wires the
 * button flag. Taps toggle items in the selected list locally. onFinishInteractions sends that
 * list back to the repository. The button flag is true once both lists are present and the
 * selection differs from the last one the repository emitted.
 */
package com.zenterel.search.filter.business_type

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.network.repository.search.SearchRepository

import kotlinx.coroutines.CoroutineExceptionHandler

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class BusinessTypeFilterViewModel(
    private val searchRepository: SearchRepository,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider,
) : BaseViewModel(contextCoroutine) {

    /**
     * Last selection emitted by the repository. The button check compares the live selection
     * against it, so an unchanged selection keeps the button hidden.
     */
    private var savedBusinessType: List<CompanyBusinessType>? = null

    private val getFiltersJob = "getFilters"
    private val getSelectedCategoriesJob = "getSelectedCategories"

    private val onFinishJob = "onFinish"

    private val _availableBusinessTypeLD: MutableLiveData<List<CompanyBusinessType>> =
        MutableLiveData()
    val availableBusinessTypeLD: LiveData<List<CompanyBusinessType>> by lazy { _availableBusinessTypeLD }

    private val _businessTypeSelectedLD: MutableLiveData<List<CompanyBusinessType>> =
        MutableLiveData()
    val businessTypeSelectedLD: LiveData<List<CompanyBusinessType>> by lazy { _businessTypeSelectedLD }

    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>
    private val shouldDisplayNextButtonMediator = MediatorLiveData<Event<Boolean>>()
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { shouldDisplayNextButtonMediator }

    /**
     * A failure in either filter job sets the available list to null, and the button check treats
     * a null list as not ready.
     */
    private val filtersHandler = CoroutineExceptionHandler { _, _ ->
        _availableBusinessTypeLD.postValue(null)
    }

    // Runs after filtersHandler is initialized so getFilters() can use it.
    init {
        getSelectedCategories()
        getFilters()
        checkIfUserCanValidate()
    }

    private fun getFilters() {
        launch(
            jobTitle = getFiltersJob,
            handler = filtersHandler,
        ) {

            searchRepository
                .observeFilterWithResults()
                .collect { result ->
                    if (result is Result.Success) {
                        // Non-success results are skipped, so the last posted list stays in place.
                        _availableBusinessTypeLD.postValue(result.data.companyBusinessTypes)
                    }
                }
        }
        // collect never returns, so the fetch runs in its own job.
        launch(jobTitle = "fetchFilters", handler = filtersHandler) {
            searchRepository.getFilters()
        }
    }

    private fun getSelectedCategories() {
        launch(
            jobTitle = getSelectedCategoriesJob,
        ) {
            searchRepository
                .observeSelectedFilters()
                .collect { filters ->
                    _businessTypeSelectedLD.postValue(filters.businessTypes)
                    savedBusinessType = filters.businessTypes
                }
        }
    }

    fun onSelectedItemsModified(item: CompanyBusinessType) {
        // Does nothing until the first selection has arrived, because the value is null before
        // then. Example: with [A, B] selected, tapping B gives [A] and tapping C gives [A, B, C].
        // Because it uses the value setter, it must run on the main thread.
        _businessTypeSelectedLD.value?.let { value ->
            val list = value.toMutableList()
            if (value.contains(item)) list.remove(item) else list.add(item)
            _businessTypeSelectedLD.value = list
        }
    }

    fun checkIfUserCanValidate() {
        // Removes the previous combined source before replacing it, so the mediator does not keep
        // following old combinations when this is called again.
        if (::_shouldDisplayNextButton.isInitialized) {
            shouldDisplayNextButtonMediator.removeSource(_shouldDisplayNextButton)
        }
        _shouldDisplayNextButton =
            _businessTypeSelectedLD.combineWith(_availableBusinessTypeLD) { selected, available ->
                Event(
                    selected != null &&
                        available != null &&
                        selected != savedBusinessType,
                )
            }
        shouldDisplayNextButtonMediator.addSource(_shouldDisplayNextButton) {
            shouldDisplayNextButtonMediator.value = it
        }
    }

    fun onFinishInteractions() {
        // Sends nothing if no selection has been received yet.
        _businessTypeSelectedLD.value?.let { value ->
            launch(
                jobTitle = onFinishJob,
            ) {
                searchRepository.updateBusinessTypes(value)
            }
        }
    }
}
