/*
 * Item callback for home items: identity matches only jobs or shortlists with equal ids, and
 * contents compare by equality.
 */
package com.zenterel.userjobs

import androidx.recyclerview.widget.DiffUtil

internal class HomeDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        val sameJobId = oldItem is JobItem &&
            newItem is JobItem &&
            oldItem.id == newItem.id
        val sameShortlistId = oldItem is ShortListItem &&
            newItem is ShortListItem &&
            oldItem.id == newItem.id

        // Any other pair, even the same singleton twice, counts as different items, so DiffUtil
        // removes and reinserts it.
        return sameJobId || sameShortlistId
    }

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return oldItem == newItem
    }
}
