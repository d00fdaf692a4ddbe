// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): the result statistics of a
// searcher. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.stats

import com.algolia.instantsearch.core.connection.AbstractConnection
import com.algolia.instantsearch.searcher.hits.HitsSearcher

/** No stats view is connected to it here; the screen reads the count from the searcher's response. */
class StatsConnector(val searcher: HitsSearcher) : AbstractConnection()
