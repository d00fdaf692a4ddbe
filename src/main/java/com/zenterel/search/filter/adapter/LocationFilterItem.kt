/*
 * A location filter entry with a name and string options, passed on to FilterItem.
 */
package com.zenterel.search.filter.adapter

data class LocationFilterItem(
    override val name: String,
    override val items: List<String>,
) : FilterItem(name, items)
