/*
 * Ignores results that are not successes. On success, it replaces the available contracts and
 * posts rebuilt rows whose selection flags reflect whatever savedContracts held at that moment.
 */
package com.zenterel.search.filter.contract

import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.utils.Result

import kotlinx.coroutines.flow.FlowCollector

internal class SearchFiltersCollector(private val viewModel: ContractFilterViewModel) : FlowCollector<Result<SearchFilter>> {
    override suspend fun emit(value: Result<SearchFilter>) {
        if (value is Result.Success) {
            viewModel.availableContracts = value.data.contractTypes
            viewModel._contractFiltersLD.postValue(viewModel.getContractCriteriaData())
        }
    }
}
