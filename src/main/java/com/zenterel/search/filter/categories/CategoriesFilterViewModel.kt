/*
 * Backs a screen for filtering by position category: it holds every available category paired with
 * its chosen subcategories and publishes that list through LiveData. Creation starts two
 * collectors on the repository, one copying the stored selection into selectedCategories and one
 * rebuilding the displayed list from available filters. Each user edit updates both the selection
 * and the displayed list, then posts whether the next button should show. The list is only written
 * back to the repository when onFinishInteractions is called.
 */
package com.zenterel.search.filter.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenterel.analytics.AnalyticsType
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.cancelIfActive
import com.zenterel.network.repository.search.SearchRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CategoriesFilterViewModel(
    private val searchRepository: SearchRepository,
    private val analytics: AnalyticsType
) : ViewModel() {

    private var getFiltersJob: Job? = null

    private val _categoryLD = MutableLiveData<List<CriteriaFilterCategoryData>>()
    val categoryLD: LiveData<List<CriteriaFilterCategoryData>> by lazy { _categoryLD }

    private val _shouldDisplayNextButton = MutableLiveData<Event<Boolean>>()
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    /**
     * Any uncaught failure in the filters job sets the list to null, so observers receive null
     * rather than the last list.
     */
    private val filtersHandler = CoroutineExceptionHandler { _, _ ->
        _categoryLD.value = null
    }

    /**
     * Starts empty and is overwritten by each emission of the stored selection; local edits change
     * it until the next emission.
     */
    private var selectedCategories: List<PositionCategory> = emptyList()
    private var availableCategories: List<PositionCategory> = listOf()

    init {
        getSelectedCategories()
        getFilters()
    }

    private fun getSelectedCategories() {
        viewModelScope.launch {
            searchRepository.observeSelectedFilters()
                .collect { result ->
                    selectedCategories = result.positionCategories
                }
        }
    }

    private fun getFilters() {
        // Cancelling the earlier job keeps only one collector writing to _categoryLD.
        getFiltersJob.cancelIfActive()
        getFiltersJob = viewModelScope.launch(filtersHandler) {
            searchRepository.observeAvailableFilters()
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            availableCategories = result.data.positionCategories
                            _categoryLD.value = getCriteriaCategoryData(result.data.positionCategories)
                        }
                        else -> {
                            // no-op
                        }
                    }
                }

            searchRepository.getFilters()

            checkIfUserCanValidate()
        }
    }

    private fun updateSelectedCategories(category: CriteriaFilterCategoryData) {
        val list = selectedCategories.toMutableList()
        // Removing by id and then appending replaces the entry for that category, keeping one per
        // id. For example, [A, B] with A edited becomes [B, A'].
        list.removeAll { it.id == category.positionCategory.id }
        list.add(
            category.positionCategory.copy(
                subCategories = category.selectedSubCategories
            )
        )
        selectedCategories = list
    }

    fun updateCriteriaCategoryData(criteriaCategoryData: CriteriaFilterCategoryData) {
        updateSelectedCategories(criteriaCategoryData)
        // When the list is still null, the map is skipped and the list stays null.
        val newList = _categoryLD.value?.map { criteria ->
            if (criteria.positionCategory.id == criteriaCategoryData.positionCategory.id) {
                criteriaCategoryData
            } else {
                criteria
            }
        }
        _categoryLD.value = newList

        checkIfUserCanValidate()
    }

    /**
     * Runs at once on the caller's thread, so the selection is saved before the screen leaves and
     * clears this view model.
     */
    fun onFinishInteractions() {
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            // Categories with no chosen subcategories are dropped, and a null list sends an empty
            // selection. For example, A with {a1} and B with {} store only A with subCategories
            // {a1}.
            val updatedList = categoryLD.value?.mapNotNull { criteria ->
                if (criteria.selectedSubCategories.isNotEmpty()) {
                    criteria.positionCategory.copy(
                        subCategories = criteria.selectedSubCategories
                    )
                } else {
                    null
                }
            } ?: emptyList()

            searchRepository.updateSelectedJobCategories(updatedList)
        }
    }

    private fun getCriteriaCategoryData(availableCategories: List<PositionCategory>): List<CriteriaFilterCategoryData> {
        return availableCategories.map { category ->
            CriteriaFilterCategoryData(
                positionCategory = category,
                selectedSubCategories = calculateSelectedCategories(category)
            )
        }
    }

    private fun calculateSelectedCategories(availableCategory: PositionCategory) : List<PositionCategory> {
        val list: MutableList<PositionCategory> = mutableListOf()
        val selectedSubCategories = selectedCategories.toMutableList()
        // Nothing is preselected for a category unless the selection holds an entry with the same
        // id.
        if (selectedSubCategories.any { it.id == availableCategory.id }) {
            // Each available subcategory is kept if any selected category lists an equal
            // subcategory.
            availableCategory.subCategories.forEach { subCat ->
                if (
                    selectedSubCategories.any { selected ->
                        selected.subCategories.contains(subCat)
                    }
                ) {
                    list.add(subCat)
                    selectedSubCategories.remove(subCat)
                }
            }
        }
        return list
    }

    private fun checkIfUserCanValidate() {
        // The button event is false when the filtered displayed list equals selectedCategories by
        // list equality, and true otherwise. When the displayed list is null, the comparison is
        // null against a list, so the event is true.
        if (_categoryLD.value?.mapNotNull { criteria ->
            if (criteria.selectedSubCategories.isNotEmpty()) {
                criteria
            } else {
                null
            }
        } == selectedCategories
        ) {
            _shouldDisplayNextButton.value = Event(false)
        } else {
            _shouldDisplayNextButton.value = Event(true)
        }
    }

    companion object
}
