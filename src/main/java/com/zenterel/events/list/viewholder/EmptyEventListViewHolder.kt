/*
 * Holder for the row shown when a fetch has no events to display.
 */
package com.zenterel.events.list.viewholder

import com.zenterel.sharedcomponents.databinding.ViewEmptyEventBinding

class EmptyEventListViewHolder(
    binding: ViewEmptyEventBinding
) : EventViewHolder(binding)
