/*
 * Shows the shared error-and-retry view as a list item that covers the whole list area.
 */
package com.zenterel.events.details.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.zenterel.events.details.EventDetailItem
import com.zenterel.uicommon.databinding.ViewErrorRetryBinding

class FullScreenErrorViewHolder(
    val binding: ViewErrorRetryBinding
) : EventDetailViewHolder<EventDetailItem.FullScreenErrorItem>(binding.root) {

    override fun onBindVewHolder(
        position: Int,
        eventDetailItem: EventDetailItem.FullScreenErrorItem
    ) {
        // Layout params are replaced on every bind so the item matches its parent in both width
        // and height rather than keeping its inflated size.
        binding.root.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    companion object {
        fun build(parent: ViewGroup, layoutInflater: LayoutInflater) =
            ViewErrorRetryBinding
                .inflate(layoutInflater, parent, false)
                .let { FullScreenErrorViewHolder(it) }
    }
}
