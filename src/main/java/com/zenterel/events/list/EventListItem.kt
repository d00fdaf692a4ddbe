package com.zenterel.events.list

import androidx.recyclerview.widget.DiffUtil

/**
 * One row of the events tab: a section title, an event card, or a status row (shimmer, loading,
 * empty, error).
 */
sealed class EventListItem {

    companion object {
        /**
         * Cards are the same row when their ids match, so an updated card is changed in place.
         * Other rows compare by equality.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<EventListItem> = object : DiffUtil.ItemCallback<EventListItem>() {
            override fun areItemsTheSame(oldItem: EventListItem, newItem: EventListItem): Boolean =
                if (oldItem is EventCardItem && newItem is EventCardItem) oldItem.id == newItem.id
                else oldItem == newItem

            override fun areContentsTheSame(oldItem: EventListItem, newItem: EventListItem): Boolean =
                oldItem == newItem
        }
    }
}
