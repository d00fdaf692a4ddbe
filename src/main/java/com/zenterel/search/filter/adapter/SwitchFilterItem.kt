/*
 * A toggle FilterItem; isChecked defaults to false, and subclasses may override it.
 */
package com.zenterel.search.filter.adapter

open class SwitchFilterItem(
    name: String,
    items: List<String>,
    open val isChecked: Boolean = false
) : FilterItem(name, items)
