/*
 * Holder for a loading-indicator row, built from the shared loading layout's binding.
 */
package com.zenterel.events.list.viewholder

import com.zenterel.uicommon.databinding.ItemLoadingBinding

class LoadingEventViewHolder(
    binding: ItemLoadingBinding
) : EventViewHolder(binding)
