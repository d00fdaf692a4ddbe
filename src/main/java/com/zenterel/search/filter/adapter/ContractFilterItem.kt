/*
 * Data holder whose name and item strings are passed to FilterItem.
 */
package com.zenterel.search.filter.adapter

data class ContractFilterItem(override val name: String, override val items: List<String>) :
        FilterItem(name, items)
