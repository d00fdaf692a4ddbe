package com.zenterel.search.filter.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A row keeps its identity across lists by its kind and title; its content by equality.
 */
class FilterDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean =
        oldItem::class == newItem::class && oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean =
        oldItem == newItem
}
