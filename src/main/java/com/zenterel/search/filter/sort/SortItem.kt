/*
 * The sort options as a sealed type. Each subtype carries a selection flag and a fixed id string,
 * and those ids are the values exchanged through navigation arguments and fragment results.
 */
package com.zenterel.search.filter.sort

import androidx.recyclerview.widget.DiffUtil

sealed class SortItem(
    open val isSelected: Boolean
) {
    abstract val id: String

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SortItem>() {
            // Identity uses full equality, so toggling isSelected counts as a different item, and
            // DiffUtil removes and re-inserts the row instead of updating it in place.
            override fun areItemsTheSame(oldItem: SortItem, newItem: SortItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: SortItem, newItem: SortItem): Boolean =
                oldItem == newItem
        }
    }

    data class RelevantSort(
        override val isSelected: Boolean
    ) : SortItem(isSelected) {
        /**
         * The id comes from a companion const, so code without an instance, such as toSortItem,
         * can match on it.
         */
        override val id: String = RelevantSort.id

        companion object {
            const val id = "relevance"
        }
    }

    data class MostRecentSort(
        override val isSelected: Boolean
    ) : SortItem(isSelected) {
        override val id: String = MostRecentSort.id

        companion object {
            const val id = "time"
        }
    }
}
