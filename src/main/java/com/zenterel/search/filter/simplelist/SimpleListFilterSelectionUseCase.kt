/*
 * Contract for streaming the available filter items with the user's selection as Results,
 * refreshing filters, and saving an updated list.
 */
package com.zenterel.search.filter.simplelist

import com.zenterel.core.utils.Result
import kotlinx.coroutines.flow.Flow

interface SimpleListFilterSelectionUseCase {
    suspend fun getAvailableFilterWithUserSelection(): Flow<Result<List<SimpleFilterListItem>>>

    suspend fun fetchFilters()

    suspend fun updateUserFilters(currentList: List<SimpleFilterListItem>)
}
