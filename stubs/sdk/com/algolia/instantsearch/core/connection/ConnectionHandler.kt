// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): holds connections so they
// can be undone together. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.core.connection

/** Connects the given connections at once; each one added later with += is connected as it is added. */
class ConnectionHandler(vararg connections: Connection) {
    private val connections = mutableListOf<Connection>()

    init {
        connections.forEach { this += it }
    }

    operator fun plusAssign(connection: Connection) {
        connection.connect()
        connections += connection
    }

    /** Disconnects every held connection and forgets them. */
    fun clear() {
        connections.forEach { it.disconnect() }
        connections.clear()
    }
}
