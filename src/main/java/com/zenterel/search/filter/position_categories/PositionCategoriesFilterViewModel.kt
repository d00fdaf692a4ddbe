/*
 * Backs a screen for picking position sub-categories as a search filter. On creation it listens to
 * the repository's stored selection and to filter results, then asks the repository to fetch
 * filters. Each successful result becomes rows that pair a category with its sub-categories found
 * in the stored selection. UI edits replace rows in categoryLD and append to the local selection,
 * and the next-button flag is recomputed from each row emission. onFinishInteractions sends the
 * categories with chosen sub-categories back to the repository.
 */
package com.zenterel.search.filter.position_categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.search.SearchRepository

import kotlinx.coroutines.CoroutineExceptionHandler

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class PositionCategoriesFilterViewModel(
    private val searchRepository: SearchRepository,
    private val analytics: AnalyticsType,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    private val _categoryLD: MutableLiveData<List<CriteriaFilterPositionCategoryData>> =
        MutableLiveData()
    val categoryLD: LiveData<List<CriteriaFilterPositionCategoryData>> by lazy { return@lazy _categoryLD }
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { return@lazy _shouldDisplayNextButton }

    /**
     * Mirrors the repository's stored selection and also grows locally through
     * updateSelectedCategories.
     */
    internal var selectedCategories: List<PositionCategory> = listOf()
    internal var availableCategories: List<PositionCategory> = listOf()

    /**
     * Assigned in init by checkIfUserCanValidate, before any caller can read
     * shouldDisplayNextButton.
     */
    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>

    /**
     * On a failure while loading filters, observers receive an empty list.
     */
    private val filtersHandler = CoroutineExceptionHandler { _, _ -> _categoryLD.postValue(listOf()) }

    /**
     * filtersHandler is declared above this block, so it is already initialized when getFilters
     * uses it. The button mapping is attached before any rows are posted.
     */
    init {
        checkIfUserCanValidate()
        getSelectedCategories()
        getFilters()
    }

    private fun getSelectedCategories() {
        launch(jobTitle = getSelectedFiltersJob) {
            // Each emission replaces the whole list, which discards entries appended locally by
            // updateSelectedCategories.
            searchRepository
                .observeSelectedFilters()
                .collect { selectedCategories = it.positionCategories }
        }
    }

    private fun getFilters() {
        launch(handler = filtersHandler, jobTitle = getFiltersJob) {
            searchRepository
                .observeFilterWithResults()
                .collect {
                    // Non-success results are skipped and leave the last rows in place, while
                    // thrown exceptions reach filtersHandler. postValue lets the collector post
                    // from a background thread.
                    if (it is Result.Success) {
                        availableCategories = it.data.positionCategories
                        _categoryLD.postValue(
                            getCriteriaCategoryData(it.data.positionCategories)
                        )
                    }
                }
        }
        // collect never returns, so the fetch runs in its own job.
        launch(handler = filtersHandler, jobTitle = "fetchFilters") {
            searchRepository.getFilters()
        }
    }

    /**
     * Works on a copy and reassigns it, so the field always gets a new list. The category is
     * stored with only its selected sub-categories.
     */
    private fun updateSelectedCategories(category: CriteriaFilterPositionCategoryData) {
        val selectedCategories = selectedCategories.toMutableList()
        selectedCategories.add(
            category.positionCategory.copy(subCategories = category.selectedSubCategories)
        )
        this.selectedCategories = selectedCategories
    }

    fun updateCriteriaCategoryData(criteriaCategoryData: CriteriaFilterPositionCategoryData) {
        // Runs before setting the value so the next-button mapping compares against the updated
        // selection. setValue must be called on the main thread, and if no rows were loaded yet
        // the value stays null.
        updateSelectedCategories(criteriaCategoryData)
        _categoryLD.value = _categoryLD.value?.map {
            return@map if (it.positionCategory.id == criteriaCategoryData.positionCategory.id) {
                criteriaCategoryData
            } else {
                it
            }
        }
    }

    fun onFinishInteractions() {
        launch(jobTitle = onFinishJob) {
            // Only rows with at least one chosen sub-category are kept, each trimmed to those
            // sub-categories. With no rows loaded, an empty list is sent.
            val data = categoryLD.value?.mapNotNull {
                if (it.selectedSubCategories.isNotEmpty()) {
                    return@mapNotNull it.positionCategory.copy(subCategories = it.selectedSubCategories)
                } else {
                    return@mapNotNull null
                }
            } ?: listOf()

            searchRepository.updateSelectedJobCategories(data)
        }
    }

    internal fun getCriteriaCategoryData(
        availableCategories: List<PositionCategory>
    ): List<CriteriaFilterPositionCategoryData> {
        return availableCategories.map { category ->
            CriteriaFilterPositionCategoryData(
                category, calculateSelectedCategories(category)
            )
        }
    }

    private fun calculateSelectedCategories(
        availableCategory: PositionCategory
    ): List<PositionCategory> {
        var selectedSubCategories = mutableListOf<PositionCategory>()
        val selectedCategories = selectedCategories.toMutableList()

        // For example, available category 1 with sub-categories A, B and C, and a selection
        // holding category 1 with [B], gives [B]. A sub-category counts if any selected category
        // contains it, not only the one with the same id. With no id match the result is empty.
        if (selectedCategories.any { it.id == availableCategory.id }) {
            availableCategory.subCategories.forEach { subCategory ->
                if (selectedCategories.any { it.subCategories.contains(subCategory) }) {
                    selectedSubCategories = selectedSubCategories.plus(subCategory).toMutableList()
                    selectedCategories.remove(subCategory)
                }
            }
        }
        return selectedSubCategories
    }

    // The next button is shown when the categories with selected sub-categories differ from the stored selection
    private fun checkIfUserCanValidate() {
        // Recomputed on each row emission while observed, reading selectedCategories as it stands
        // at that moment. The flag is wrapped in Event.
        _shouldDisplayNextButton = _categoryLD.map { categories ->
            val selectedSubCategoryNotEmpty = categories.mapNotNull {
                it.takeUnless { it.selectedSubCategories.isEmpty() }
            }
            val hasSelectedCategories = selectedSubCategoryNotEmpty != selectedCategories
            return@map Event(hasSelectedCategories)
        }
    }

    companion object {
        /**
         * Titles passed to launch for the collector and finish jobs.
         */
        private const val getFiltersJob: String = "getFilters"
        private const val getSelectedFiltersJob: String = "getSelectedFilters"
        private const val onFinishJob: String = "onFinish"
    }
}
