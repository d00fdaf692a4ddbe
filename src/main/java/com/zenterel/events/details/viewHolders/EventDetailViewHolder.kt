/*
 * Generic base for the event detail list's view holders, typed by the item each subclass binds.
 */
package com.zenterel.events.details.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.events.details.EventDetailItem

open class EventDetailViewHolder<T : EventDetailItem>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Default bind does nothing; subclasses override it.
     */
    open fun onBindVewHolder(
        @Suppress("UNUSED_PARAMETER") position: Int,
        @Suppress("UNUSED_PARAMETER") eventDetailItem: T
    ) = Unit
}
