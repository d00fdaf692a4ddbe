// Stands in for InstantSearch Android's Paging 3 module (com.algolia.instantsearch, not served): the
// searcher's hits as pages for androidx.paging. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.android.paging3

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.liveData
import com.algolia.instantsearch.searcher.hits.HitsSearcher
import com.algolia.search.model.response.ResponseSearch

/** Loads page after page (pagingConfig.pageSize hits each) of the searcher's current query. */
class Paginator<T : Any>(
    val searcher: HitsSearcher,
    val pagingConfig: PagingConfig = PagingConfig(pageSize = 10),
    val transformer: (ResponseSearch.Hit) -> T,
) {
    private var source: PagingSource<Int, T>? = null
    internal val pager = Pager(pagingConfig) { HitsPagingSource().also { source = it } }

    /** Drops the loaded pages: the next load starts again at page 0 with the searcher's current query. */
    internal fun invalidate() {
        source?.invalidate()
    }

    private inner class HitsPagingSource : PagingSource<Int, T>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
            val page = params.key ?: 0
            return try {
                val response = searcher.search(page, pagingConfig.pageSize)
                LoadResult.Page(
                    data = response.hits.map(transformer),
                    prevKey = if (page > 0) page - 1 else null,
                    nextKey = if (page + 1 < response.nbPages) page + 1 else null,
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
    }
}

val <T : Any> Paginator<T>.liveData: LiveData<PagingData<T>>
    get() = pager.liveData
