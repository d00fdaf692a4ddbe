/*
 * Switch entry with a name, items and a checked flag that defaults to false.
 */
package com.zenterel.search.filter.adapter

data class EasyApplyFilterItem(override val name: String, override val items: List<String>,
        override val isChecked: Boolean = false) :
        SwitchFilterItem(name, items)
