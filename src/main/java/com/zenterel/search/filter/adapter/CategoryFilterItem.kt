/*
 * Data holder giving FilterItem a category name and its item strings.
 */
package com.zenterel.search.filter.adapter

data class CategoryFilterItem(
    override val name: String,
    override val items: List<String>
) : FilterItem(name, items)
