/*
 * Shows the shared full-screen loading view as a list item; there is no data to bind.
 */
package com.zenterel.events.details.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenterel.events.details.EventDetailItem
import com.zenterel.uicommon.databinding.ItemFullScreenLoadingBinding

class FullScreenLoadingViewHolder(
    val binding: ItemFullScreenLoadingBinding
) : EventDetailViewHolder<EventDetailItem.FullScreenLoadingItem>(binding.root) {

    /**
     * The loading item carries nothing to display, so binding leaves the inflated view as it is.
     */
    override fun onBindVewHolder(
        position: Int,
        eventDetailItem: EventDetailItem.FullScreenLoadingItem
    ) = Unit

    companion object {
        fun build(parent: ViewGroup, layoutInflater: LayoutInflater) =
            ItemFullScreenLoadingBinding
                .inflate(layoutInflater, parent, false)
                .let { FullScreenLoadingViewHolder(it) }
    }
}
