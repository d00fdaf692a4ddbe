/*
 * Coroutine block that passes one job id to the repository's saved-job-list update and returns
 * that call's Boolean result.
 */
package com.zenterel.search

import kotlinx.coroutines.CoroutineScope

internal class SavedJobRemoval(private val viewModel: SearchViewModel, private val id: String) :
    suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean =
        viewModel.searchRepository.updateSavedJobList(id)

}
