/*
 * Loading placeholder card. It wraps the real event card layout in a skeleton, so the mask takes
 * the card's shape through EventViewHolder's skeleton constructor.
 */
package com.zenterel.events.list.viewholder

import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.createSkeleton
import com.zenterel.events.databinding.CardEventItemBinding

class EventShimmerLoadingViewHolder(
    binding: CardEventItemBinding
) : EventViewHolder(
    skeletonLayout = binding.root.createSkeleton() as SkeletonLayout,
    originalView = binding.root
)
