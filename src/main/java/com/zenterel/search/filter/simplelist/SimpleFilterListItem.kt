/*
 * A row of a simple filter checklist, together with the DiffUtil callback that list adapters use
 * to tell rows apart and decide which ones to redraw.
 */
package com.zenterel.search.filter.simplelist

import androidx.recyclerview.widget.DiffUtil

data class SimpleFilterListItem(
    val id: String,
    val displayName: String,
    val isSelected: Boolean,
    val filterResult: Int? = null,
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<SimpleFilterListItem>() {
            // Rows match only when both id and displayName agree. An item renamed under the same
            // id counts as removed and reinserted, not as changed.
            override fun areItemsTheSame(
                oldItem: SimpleFilterListItem,
                newItem: SimpleFilterListItem,
            ): Boolean = oldItem.id == newItem.id && oldItem.displayName == newItem.displayName

            // The diff redraws a matched row when its selection state or its count differs.
            override fun areContentsTheSame(
                oldItem: SimpleFilterListItem,
                newItem: SimpleFilterListItem,
            ): Boolean = oldItem.isSelected == newItem.isSelected && oldItem.filterResult == newItem.filterResult
        }
    }
}
