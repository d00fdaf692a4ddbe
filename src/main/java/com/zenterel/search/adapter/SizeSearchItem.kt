/*
 * Header row data: the result count, whether sorting is active, and the current sort.
 */
package com.zenterel.search.adapter

import com.zenterel.search.filter.sort.SortItem

data class SizeSearchItem(
    val size: Int,
    val isActivated: Boolean = false,
    val sortItem: SortItem = SortItem.RelevantSort(true)
) : SearchItem()
