package com.zenterel.search.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Job cards keep their identity by job id; the other rows (size header, loader, empty list,
 * save-criteria card) by their kind.
 */
class SearchFeedDiffCallback : DiffUtil.ItemCallback<SearchItem>() {
    override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean =
        if (oldItem is JobSearchItem && newItem is JobSearchItem) oldItem.id == newItem.id
        else oldItem::class == newItem::class || (oldItem is SaveCriteriaItem && newItem is SaveCriteriaItem)

    override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean =
        oldItem == newItem
}
