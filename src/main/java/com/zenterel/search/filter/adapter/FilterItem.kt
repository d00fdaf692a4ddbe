package com.zenterel.search.filter.adapter

/**
 * One row of the filter hub: its title and the names of the criteria selected for it. Sealed, so
 * FilterAdapter's view-type mapping covers every kind of row.
 */
sealed class FilterItem(
    open val name: String,
    open val items: List<String>
)
