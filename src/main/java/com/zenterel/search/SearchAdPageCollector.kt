/*
 * Forwards each search-page result to the search items LiveData. On success the page is stored and
 * its converted item models are posted, while error and loading results are posted unchanged.
 */
package com.zenterel.search

import com.zenterel.core.entities.job.SearchAdPage
import com.zenterel.core.utils.Result
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAdPageCollector(private val viewModel: SearchViewModel) :
    FlowCollector<Result<SearchAdPage>> {
    override suspend fun emit(value: Result<SearchAdPage>) {
        if (value is Result.Success) {
            // Holds the most recent successful page; error and loading results leave it as it was.
            viewModel.currentSearchPage = value.data
            val searchItemViews = viewModel.getSearchItemModelList(value.data)
            viewModel._searchItemsLD.postValue(Result.Success(searchItemViews))
        }

        if (value is Result.Error) {
            viewModel._searchItemsLD.postValue(value)
        }
        if (value is Result.Loading) {
            viewModel._searchItemsLD.postValue(value)
        }
    }
}
