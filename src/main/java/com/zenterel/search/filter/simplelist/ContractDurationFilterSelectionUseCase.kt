/*
 * Builds a checklist of contract durations from the repository's search filters and the user's
 * current selection, in the same way as the business type version. fetchFilters loads the filters.
 * The flow from getAvailableFilterWithUserSelection combines the available filters with the stored
 * selection into SimpleFilterListItem rows. updateUserFilters writes the checked rows back as
 * ContractDuration objects.
 */
package com.zenterel.search.filter.simplelist

import com.zenterel.core.entities.filter.ContractDuration
import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map
import com.zenterel.network.repository.search.SearchRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class ContractDurationFilterSelectionUseCase(
    private val searchRepository: SearchRepository,
) : SimpleListFilterSelectionUseCase {
    override suspend fun fetchFilters() {
        searchRepository.getFilters()
    }

    /**
     * The first list appears only after both flows have emitted. Later, a new selection or a new
     * result set recomputes the whole list.
     */
    override suspend fun getAvailableFilterWithUserSelection(): Flow<Result<List<SimpleFilterListItem>>> =
        searchRepository.observeFilterWithResults().combine(searchRepository.observeSelectedFilters()) { availableFilterWithResults, selectedFilters ->
            return@combine mapSelectedFilter(
                availableFilterWithResults = availableFilterWithResults,
                selectedFilters = selectedFilters,
            )
        }

    private fun mapSelectedFilter(
        availableFilterWithResults: Result<SearchFilter>,
        selectedFilters: SelectedFilters,
    ): Result<List<SimpleFilterListItem>> {
        return availableFilterWithResults.map { searchFilter ->
            searchFilter.contractDurations.map {
                // The contractDuration value becomes the row id. isSelected uses contains, so a
                // row counts as selected only when an equal ContractDuration is in the selection.
                SimpleFilterListItem(
                    id = it.contractDuration,
                    displayName = it.name,
                    isSelected = selectedFilters.contractDurations.contains(it),
                    filterResult = it.filterResult,
                )
            }
        }
    }

    override suspend fun updateUserFilters(currentList: List<SimpleFilterListItem>) {
        val selectedContracts = currentList
            .filter { it.isSelected }
            .map {
                // Unchecked rows are dropped first. Each checked row maps back from its id, name
                // and count, so the stored objects match those the repository sent.
                ContractDuration(
                    contractDuration = it.id,
                    name = it.displayName,
                    filterResult = it.filterResult,
                )
            }
        // An empty list is sent when no row is checked.
        searchRepository.updateSelectedContractDurations(selectedContracts)
    }
}
