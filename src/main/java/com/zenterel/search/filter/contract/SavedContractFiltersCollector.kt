/*
 * Copies each emitted selection's contract types into the view model's saved contracts without
 * reposting rows, so the selection flags refresh only on the next search-filter emission.
 */
package com.zenterel.search.filter.contract

import com.zenterel.core.entities.filter.SelectedFilters

import kotlinx.coroutines.flow.FlowCollector

internal class SavedContractFiltersCollector(private val viewModel: ContractFilterViewModel) : FlowCollector<SelectedFilters> {
    override suspend fun emit(value: SelectedFilters) {
        viewModel.savedContracts = value.contractTypes
    }
}
