// Stands in for InstantSearch Android (com.algolia.instantsearch, not served). Own code, written from the
// callers in com.zenterel.search.
package com.algolia.instantsearch.searcher

import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.LambdaConnection
import com.algolia.instantsearch.filter.state.FilterState
import com.algolia.instantsearch.searcher.hits.HitsSearcher

/** While connected, the searcher's filters follow the filter state (from now on and on every change). */
fun HitsSearcher.connectFilterState(filterState: FilterState): Connection {
    val update: (FilterState) -> Unit = { filterGroups = it.toFilterGroups() }
    return LambdaConnection(
        onConnect = {
            update(filterState)
            filterState.onChange.subscribe(update)
        },
        onDisconnect = { filterState.onChange.unsubscribe(update) },
    )
}
