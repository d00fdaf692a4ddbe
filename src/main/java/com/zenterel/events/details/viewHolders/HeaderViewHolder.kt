/*
 * Binds the event header: an image loaded from a URI string, the title and the event type.
 */
package com.zenterel.events.details.viewHolders

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide

import com.zenterel.events.databinding.EventDetailHeaderItemLayoutBinding
import com.zenterel.events.details.EventDetailItem

class HeaderViewHolder(
    private val binding: EventDetailHeaderItemLayoutBinding
) : EventDetailViewHolder<EventDetailItem.HeaderItem>(binding.root) {

    override fun onBindVewHolder(position: Int, eventDetailItem: EventDetailItem.HeaderItem) {
        super.onBindVewHolder(position, eventDetailItem)
        // Glide loads the parsed URI into imageView and scales it down to fit inside the view
        // without cropping.
        Glide.with(binding.root.context).load(Uri.parse(eventDetailItem.imgUri)).centerInside().into(binding.imageView)
        binding.title.setText(eventDetailItem.title)
        // The description view shows the item's type, not a separate description field.
        binding.description.setText(eventDetailItem.type)
    }

    companion object {
        fun build(parent: ViewGroup, layoutInflater: LayoutInflater) =
            EventDetailHeaderItemLayoutBinding.inflate(layoutInflater, parent, false)
                .let { HeaderViewHolder(it) }
    }
}
