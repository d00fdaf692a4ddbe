// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): observable values and
// events that the searcher and connectors pass along. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.core.subscription

/** A value whose subscribers hear each new value (not the current one when they subscribe). */
class SubscriptionValue<T>(initialValue: T) {
    private val subscriptions = mutableListOf<(T) -> Unit>()

    var value: T = initialValue
        set(value) {
            field = value
            subscriptions.toList().forEach { it(value) }
        }

    fun subscribe(subscription: (T) -> Unit) {
        subscriptions += subscription
    }

    fun unsubscribe(subscription: (T) -> Unit) {
        subscriptions -= subscription
    }
}

/** Events without a kept value. */
class SubscriptionEvent<T> {
    private val subscriptions = mutableListOf<(T) -> Unit>()

    fun send(event: T) {
        subscriptions.toList().forEach { it(event) }
    }

    fun subscribe(subscription: (T) -> Unit) {
        subscriptions += subscription
    }

    fun unsubscribe(subscription: (T) -> Unit) {
        subscriptions -= subscription
    }
}
