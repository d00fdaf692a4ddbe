// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): a facet list of one
// attribute. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.filter.facet

import com.algolia.instantsearch.core.connection.AbstractConnection
import com.algolia.instantsearch.core.selectable.list.SelectionMode
import com.algolia.instantsearch.filter.state.FilterState
import com.algolia.instantsearch.searcher.hits.HitsSearcher
import com.algolia.search.model.Attribute

/**
 * While connected, the searcher asks for the counts of [attribute] with each search (the answer's facets).
 * No list view is connected here, so nothing selects a value into [filterState].
 */
class FacetListConnector(
    val searcher: HitsSearcher,
    val filterState: FilterState,
    val attribute: Attribute,
    val selectionMode: SelectionMode = SelectionMode.Multiple,
) : AbstractConnection() {

    override fun connect() {
        super.connect()
        searcher.query.facets = searcher.query.facets.orEmpty() + attribute
    }

    override fun disconnect() {
        super.disconnect()
        searcher.query.facets = searcher.query.facets.orEmpty() - attribute
    }
}
