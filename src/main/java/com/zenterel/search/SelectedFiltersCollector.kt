/*
 * Publishes each selected-filters value to the view model's LiveData; the variant flag is read on
 * every emission, so changing it affects later values.
 */
package com.zenterel.search

import com.zenterel.core.entities.filter.SelectedFilters
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedFiltersCollector(private val viewModel: SearchViewModel) :
    FlowCollector<SelectedFilters> {
    override suspend fun emit(value: SelectedFilters) {
        // The variant posts the filters with this list cleared
        if (viewModel.isVariantEnable) {
            viewModel._selectedFilters.postValue(
                value.copy(
                    searchLocations = listOf()
                )
            )
        } else {
            viewModel._selectedFilters.postValue(value)
        }
    }
}
