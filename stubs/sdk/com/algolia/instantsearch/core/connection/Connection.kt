// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): a link between two parts
// that can be made and undone. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.core.connection

interface Connection {
    val isConnected: Boolean
    fun connect()
    fun disconnect()
}

/** Keeps the connected state; subclasses do their wiring in connect/disconnect and call super. */
abstract class AbstractConnection : Connection {
    override var isConnected: Boolean = false
        protected set

    override fun connect() {
        isConnected = true
    }

    override fun disconnect() {
        isConnected = false
    }
}

/** A connection made of two functions: the wiring and its undoing. */
internal class LambdaConnection(private val onConnect: () -> Unit, private val onDisconnect: () -> Unit) : AbstractConnection() {
    override fun connect() {
        super.connect()
        onConnect()
    }

    override fun disconnect() {
        super.disconnect()
        onDisconnect()
    }
}
