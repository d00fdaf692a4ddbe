/*
 * Drives a company-category filter screen: it merges the available categories from
 * SearchRepository with the user's stored selection into CriteriaFilterCompanyCategoryData rows,
 * and writes the edited selection back. Two flows feed it, selected filters into
 * selectedCompanyCategories and filter results into _companyCategoriesLD.
 * selectedCompanyCategories must hold the selection before filter results arrive, or rows start
 * with nothing selected. User edits update both the rows and selectedCompanyCategories, and
 * onFinishInteractions pushes rows with chosen subcategories to the repository.
 */
package com.zenterel.search.filter.company_categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.search.SearchRepository

import kotlinx.coroutines.CoroutineExceptionHandler

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class CompanyCategoriesFilterViewModel(
    private val searchRepository: SearchRepository,
    private val analytics: AnalyticsType,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    //region Members
    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>
    private val getSelectedCategoriesJob = "getSelectedCategories"
    private val onFinishJob = "onFinish"


    val companyCategoriesLD: LiveData<List<CriteriaFilterCompanyCategoryData>> by lazy { _companyCategoriesLD }
    /**
     * Reads the lateinit field on first access, so checkIfUserCanValidate must have assigned it by
     * then; the init block does that first.
     */
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    internal val _companyCategoriesLD = MutableLiveData<List<CriteriaFilterCompanyCategoryData>>()

    /**
     * On any failure in the filter jobs the rows become null, so observers must accept a null
     * list.
     */
    private val filtersHandler = CoroutineExceptionHandler { _, _ -> _companyCategoriesLD.postValue(null) }

    internal var selectedCompanyCategories: List<CompanyCategory> = emptyList()
    private var getFiltersJob = "getFilters"
    //endregion

    //region Init
    init {
        // Runs first so the lateinit button source exists before anything can read it; this works
        // because _companyCategoriesLD is initialised above the init block.
        checkIfUserCanValidate()
        getSelectedCategories()
        getFilters()
    }
    //endregion

    private fun getSelectedCategories() {
        launch(jobTitle = getSelectedCategoriesJob) {
            searchRepository.observeSelectedFilters().collect { selectedFilters ->
                selectedCompanyCategories = selectedFilters.companySectors
            }
        }
    }

    //region Methods
    private fun getFilters() {
        launch(jobTitle = getFiltersJob, handler = filtersHandler) {
            // collect returns only when the flow completes, so the fetch runs in its own job.
            searchRepository.observeFilterWithResults().collect {
                // Non-success results are ignored, so the previous rows stay on screen.
                if (it is Result.Success) {
                    _companyCategoriesLD.postValue(getCriteriaCategoryData(it.data.companyCategories))
                }
            }
        }
        // Runs the fetch in its own job beside the collector and rebuilds the button mapping once
        // the fetch returns.
        launch(jobTitle = "fetchFilters", handler = filtersHandler) {
            searchRepository.getFilters()
            checkIfUserCanValidate()
        }
    }

    fun updateCriteriaCategoryData(criteriaCategoryData: CriteriaFilterCompanyCategoryData) {
        updateSelectedCategories(criteriaCategoryData)
        // Replaces only the row whose category id matches; other rows keep their state, and if no
        // rows are loaded null is posted.
        _companyCategoriesLD.postValue(_companyCategoriesLD.value?.map {
            if (it.companyCategory.id == criteriaCategoryData.companyCategory.id) criteriaCategoryData else it
        })
        checkIfUserCanValidate()
    }

    fun onFinishInteractions() {
        launch(jobTitle = onFinishJob) {
            // Keeps only categories with at least one chosen subcategory, narrowing subCategories
            // to those choices; with no rows an empty list is written.
            val selectedCategories = _companyCategoriesLD.value?.mapNotNull {
                if (it.selectedSubCategories.isNotEmpty()) {
                    val newCategory = it.companyCategory.copy(
                        subCategories = it.selectedSubCategories)
                    newCategory
                } else {
                    null
                }
            } ?: emptyList()
            searchRepository.updateSelectedCompanyCategories(
                categories = selectedCategories
            )
        }
    }
    //endregion

    //region Private Methods
    private fun updateSelectedCategories(category: CriteriaFilterCompanyCategoryData) {
        val newCategories = selectedCompanyCategories.toMutableList()
        // Appends without removing an earlier entry for the same category id.
        newCategories.add(category.companyCategory.copy(
            subCategories = category.selectedSubCategories)
        )
        selectedCompanyCategories = newCategories
    }

    //endregion

    //region Internal Methods
    internal fun getCriteriaCategoryData(availableCategories: List<CompanyCategory>) =
        availableCategories.map {
            CriteriaFilterCompanyCategoryData(it,
                calculateSelectedCategories(it)
            )
        }

    private fun calculateSelectedCategories(
        availableCategory: CompanyCategory
    ): List<CompanyCategory> {
        val selectedCategories = mutableListOf<CompanyCategory>()
        val currentCategories = selectedCompanyCategories.toMutableList()
        // A subcategory counts as selected only if its parent id is stored and some stored
        // category lists an equal subcategory; for example, stored [id 1 with x] and available id
        // 1 with [x, y] yields [x].
        if (currentCategories.any { it.id == availableCategory.id }) {
            availableCategory.subCategories.forEach { subCategory ->
                if (currentCategories.any { currentCategory -> currentCategory.subCategories.contains(subCategory) }) {
                    selectedCategories.add(subCategory)
                    currentCategories.remove(subCategory)

                }
            }
        }
        return selectedCategories
    }

    private fun checkIfUserCanValidate() {
        // Emits true when the rows with chosen subcategories differ from
        // selectedCompanyCategories; with no such rows and an empty stored list it emits false.
        _shouldDisplayNextButton = _companyCategoriesLD.map { list ->
            Event(list.mapNotNull {
                if (it.selectedSubCategories.isNotEmpty()) {
                    it
                } else {
                    null
                }
            } != selectedCompanyCategories)
        }
    }

    //endregion
}
