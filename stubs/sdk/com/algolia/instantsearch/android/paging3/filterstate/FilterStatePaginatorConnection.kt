// Stands in for InstantSearch Android's Paging 3 module (com.algolia.instantsearch, not served). Own code,
// written from the callers in com.zenterel.search.
package com.algolia.instantsearch.android.paging3.filterstate

import com.algolia.instantsearch.android.paging3.Paginator
import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.LambdaConnection
import com.algolia.instantsearch.filter.state.FilterState

/** While connected, each change of the filters reloads the pages. */
fun FilterState.connectPaginator(paginator: Paginator<*>): Connection {
    val reload: (FilterState) -> Unit = { paginator.invalidate() }
    return LambdaConnection(onConnect = { onChange.subscribe(reload) }, onDisconnect = { onChange.unsubscribe(reload) })
}
