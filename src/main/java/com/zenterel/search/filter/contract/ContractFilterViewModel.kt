/*
 * Holds the contract rows a user can tick and decides when the selection may be saved. Init
 * derives the next-button LiveData, then collects the repository's saved selection and its filter
 * results through two collector objects. Those collectors write savedContracts and
 * availableContracts back into this class and post rebuilt rows, while a separate job asks the
 * repository to fetch filters. Toggling replaces one row in the posted list, and saving sends the
 * ticked contracts to the repository.
 */
package com.zenterel.search.filter.contract

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.core.entities.filter.isDifferentTo
import com.zenterel.core.utils.Event
import com.zenterel.network.repository.search.SearchRepository

import org.koin.core.component.KoinComponent

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class ContractFilterViewModel(
    private val searchRepository: SearchRepository,
    private val analytics: AnalyticsType,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine), KoinComponent {

    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>
    /**
     * Lazy, so the lateinit field is read only on first access, after init has assigned it.
     */
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    internal val _contractFiltersLD: MutableLiveData<List<ContractCategoryData>> = MutableLiveData()
    val contractFiltersLD: LiveData<List<ContractCategoryData>> by lazy { _contractFiltersLD }

    internal var savedContracts: List<ContractFilter> = emptyList()
    internal var availableContracts: List<ContractFilter> = emptyList()

    private var getSearchFiltersJob = "getSearchFilters"
    private val saveNewSelectionJob = "saveNewSelection"
    private val getSavedContractFiltersJob = "getSavedContractFilters"
    private val fetchFiltersJob = "fetchFilters"

    /**
     * The derived LiveData is built first, so it exists before any collector posts rows.
     */
    init {
        checkIfUserCanValidate()
        getSavedContractFilters()
        getSearchFilters()
    }

    private fun getSavedContractFilters() {
        launch(jobTitle = getSavedContractFiltersJob) {
            searchRepository.observeSelectedFilters().collect(SavedContractFiltersCollector(this@ContractFilterViewModel))
        }
    }

    private fun getSearchFilters() {
        launch(jobTitle = getSearchFiltersJob) {
            searchRepository.observeFilterWithResults().collect(
                SearchFiltersCollector(
                    this@ContractFilterViewModel
                )
            )
        }
        launch(jobTitle = fetchFiltersJob) {
            searchRepository.getFilters()
        }
    }

    /**
     * Flattens each available filter into one row per subcategory, each carrying its parent's
     * filterResult; for example, filters with 2 and 3 subcategories give 5 rows, ticked when
     * already in savedContracts.
     */
    internal fun getContractCriteriaData(): List<ContractCategoryData> = availableContracts.flatMap { contractFilter ->
        contractFilter.subCategories.map { contract ->
            ContractCategoryData(
                contractFilter = contract,
                isSelected = contract in savedContracts,
                filterResults = contractFilter.filterResult
            )
        }
    }

    fun updateContractCategoryData(contractCategoryData: ContractCategoryData) {
        // Matches by key and stores the argument with its flag inverted, so the caller must pass
        // the row as currently shown; if no rows have been posted yet, null is posted.
        val selection = _contractFiltersLD.value?.map { contractData ->
            if (contractData.contractFilter.key == contractCategoryData.contractFilter.key) {
                contractCategoryData.copy(isSelected = !contractCategoryData.isSelected)
            } else {
                contractData
            }
        }
        _contractFiltersLD.postValue(selection)

    }

    private fun checkIfUserCanValidate() {
        // Compares the ticked contracts to savedContracts as ordered lists, and reads
        // savedContracts only when the rows change.
        _shouldDisplayNextButton = _contractFiltersLD.map { contractList ->
            Event(
                contractList
                    .filter { it.isSelected }
                    .map { it.contractFilter } != savedContracts
            )
        }
    }

    fun saveNewSelection() {
        _contractFiltersLD.value?.let { list ->
            val conditionSelection = list.filter { it.isSelected }.map { it.contractFilter }
            // Nothing is sent when no rows have been posted or isDifferentTo reports no change.
            if (conditionSelection.isDifferentTo(savedContracts)) {
                launch(jobTitle = saveNewSelectionJob) {
                    searchRepository.updateSelectedContract(conditionSelection)
                }

            }
        }
    }
}
