/*
 * Publishes each emitted set of saved job ids as a mutable list on the view model's saved-items
 * LiveData, after switching to the main dispatcher.
 */
package com.zenterel.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SavedJobsCollector(private val viewModel: SearchViewModel) :
    FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        withContext(viewModel.contextProvider.main) {
            viewModel._savedItemsList.postValue(
                value.toMutableList()
            )
        }
    }
}
