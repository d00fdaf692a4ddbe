// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): runs the query on one index
// through the served Algolia search client. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.searcher.hits

import com.algolia.instantsearch.core.subscription.SubscriptionValue
import com.algolia.search.client.ClientSearch
import com.algolia.search.model.IndexName
import com.algolia.search.model.filter.Filter
import com.algolia.search.model.filter.FilterGroup
import com.algolia.search.model.filter.FilterGroupsConverter
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HitsSearcher(
    val client: ClientSearch,
    val indexName: IndexName,
    val query: Query = Query(),
) {
    private val index = client.initIndex(indexName)

    /** The last answer, published on the main thread. */
    val response = SubscriptionValue<ResponseSearch?>(null)

    /** Sent with every search as facet filters (set by connectFilterState). */
    internal var filterGroups: Set<FilterGroup<Filter.Facet>> = emptySet()

    internal fun setQuery(text: String?) {
        query.query = text
    }

    /** Searches one page of the current query, attributes to facet and filters. */
    internal suspend fun search(page: Int, hitsPerPage: Int): ResponseSearch {
        val pageQuery = query.copy(
            page = page,
            hitsPerPage = hitsPerPage,
            facetFilters = filterGroups.takeIf { it.isNotEmpty() }?.let { FilterGroupsConverter.Legacy.Facet(it) },
        )
        val answer = index.search(pageQuery)
        withContext(Dispatchers.Main) { response.value = answer }
        return answer
    }
}
