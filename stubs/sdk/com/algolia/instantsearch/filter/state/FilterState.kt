// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): the facet filters of a
// search, by group. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.filter.state

import com.algolia.instantsearch.core.subscription.SubscriptionEvent
import com.algolia.search.model.filter.Filter
import com.algolia.search.model.filter.FilterGroup

/** Filters inside an Or group are alternatives; separate groups must all match. */
enum class FilterOperator {
    And,
    Or
}

data class FilterGroupID(val name: String, val operator: FilterOperator = FilterOperator.And)

class FilterState {
    private val groups = LinkedHashMap<FilterGroupID, Set<Filter.Facet>>()

    /** Heard once after each notify block. */
    internal val onChange = SubscriptionEvent<FilterState>()

    fun add(groupID: FilterGroupID, vararg filters: Filter.Facet) {
        groups[groupID] = groups[groupID].orEmpty() + filters
    }

    /** Applies the changes of [block], then tells the listeners once. */
    fun notify(block: FilterState.() -> Unit) {
        block()
        onChange.send(this)
    }

    internal fun toFilterGroups(): Set<FilterGroup<Filter.Facet>> = groups.filterValues { it.isNotEmpty() }.map { (id, filters) ->
        when (id.operator) {
            FilterOperator.Or -> FilterGroup.Or.Facet(filters, id.name)
            FilterOperator.And -> FilterGroup.And.Facet(filters, id.name)
        }
    }.toSet()
}
