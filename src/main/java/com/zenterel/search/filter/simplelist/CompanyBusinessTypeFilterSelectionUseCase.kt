/*
 * Builds a checklist of company business types from the repository's search filters and the user's
 * current selection. The two repository flows are combined, so a change in either one yields a new
 * item list. The filter Result is passed through map. updateUserFilters turns the checked items
 * back into CompanyBusinessType objects and stores them through the repository. fetchFilters asks
 * the repository to load the filters.
 */
package com.zenterel.search.filter.simplelist

import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map
import com.zenterel.network.repository.search.SearchRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class CompanyBusinessTypeFilterSelectionUseCase(
    private val searchRepository: SearchRepository,
) : SimpleListFilterSelectionUseCase {
    /**
     * combine emits nothing until both flows have emitted once, then emits again on each later
     * value from either flow.
     */
    override suspend fun getAvailableFilterWithUserSelection(): Flow<Result<List<SimpleFilterListItem>>> =
        searchRepository.observeFilterWithResults().combine(searchRepository.observeSelectedFilters()) { availableFilterWithResults, selectedFilters ->
            return@combine mapSelectedFilters(
                availableFilterWithResults = availableFilterWithResults,
                selectedFilters = selectedFilters,
            )
        }

    private fun mapSelectedFilters(
        availableFilterWithResults: Result<SearchFilter>,
        selectedFilters: SelectedFilters,
    ): Result<List<SimpleFilterListItem>> {
        return availableFilterWithResults.map { searchFilter ->
            searchFilter.companyBusinessTypes.map {
                SimpleFilterListItem(
                    id = it.key,
                    displayName = it.name,
                    isSelected = selectedFilters.businessTypes.contains(it),
                    filterResult = it.filterResult,
                )
            }
        }
    }

    override suspend fun updateUserFilters(currentList: List<SimpleFilterListItem>) {
        val selectedTypes = currentList
            .filter { it.isSelected }
            .map {
                // Each checked item is rebuilt with its id as the key, and its name and count are
                // carried over.
                CompanyBusinessType(
                    key = it.id,
                    name = it.displayName,
                    filterResult = it.filterResult,
                )
            }
        // With nothing checked, an empty list is sent.
        searchRepository.updateBusinessTypes(businessType = selectedTypes)
    }

    override suspend fun fetchFilters() {
        searchRepository.getFilters()
    }
}
