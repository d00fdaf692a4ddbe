// Stands in for InstantSearch Android's Paging 3 module (com.algolia.instantsearch, not served). Own code,
// written from the callers in com.zenterel.search.
package com.algolia.instantsearch.android.paging3.searchbox

import com.algolia.instantsearch.android.paging3.Paginator
import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.LambdaConnection
import com.algolia.instantsearch.searchbox.SearchBoxConnector

/** While connected, each search of the box (see SearchBoxConnector.searchOnQueryUpdate) reloads the pages. */
fun <R> SearchBoxConnector<R>.connectPaginator(paginator: Paginator<*>): Connection {
    val reload: (String?) -> Unit = { paginator.invalidate() }
    return LambdaConnection(onConnect = { onSearch.subscribe(reload) }, onDisconnect = { onSearch.unsubscribe(reload) })
}
