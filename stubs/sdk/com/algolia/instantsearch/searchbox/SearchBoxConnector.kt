// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): a search box bound to a
// searcher. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.searchbox

import com.algolia.instantsearch.core.connection.AbstractConnection
import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.LambdaConnection
import com.algolia.instantsearch.core.subscription.SubscriptionEvent
import com.algolia.instantsearch.core.subscription.SubscriptionValue
import com.algolia.instantsearch.searcher.hits.HitsSearcher

/** A view that shows the query and reports the user's changes and submits. */
interface SearchBoxView {
    var onQueryChanged: ((String?) -> Unit)?
    var onQuerySubmitted: ((String?) -> Unit)?
    fun setText(text: String?)
}

/**
 * While connected, the text goes into the searcher's query. [onSearch] fires on a submit, and on every change
 * too when [searchOnQueryUpdate] is true; a connected paginator then loads the results again.
 * [R] is the searcher's answer type.
 */
class SearchBoxConnector<R>(
    val searcher: HitsSearcher,
    val searchOnQueryUpdate: Boolean = true,
) : AbstractConnection() {
    internal val query = SubscriptionValue<String?>(null)
    internal val onSearch = SubscriptionEvent<String?>()
    private val toSearcher: (String?) -> Unit = { searcher.setQuery(it) }

    override fun connect() {
        super.connect()
        searcher.setQuery(query.value)
        query.subscribe(toSearcher)
    }

    override fun disconnect() {
        super.disconnect()
        query.unsubscribe(toSearcher)
    }

    internal fun change(text: String?, submitted: Boolean) {
        if (text != query.value) query.value = text
        else if (!submitted) return
        if (submitted || searchOnQueryUpdate) onSearch.send(text)
    }
}

/** Shows the current query in [view] and passes its changes and submits to the connector. */
fun <R> SearchBoxConnector<R>.connectView(view: SearchBoxView): Connection = LambdaConnection(
    onConnect = {
        view.setText(query.value)
        view.onQueryChanged = { change(it, submitted = false) }
        view.onQuerySubmitted = { change(it, submitted = true) }
    },
    onDisconnect = {
        view.onQueryChanged = null
        view.onQuerySubmitted = null
    },
)
