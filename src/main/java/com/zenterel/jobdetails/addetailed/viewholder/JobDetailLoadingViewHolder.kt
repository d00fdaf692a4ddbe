/*
 * Holder for an inline loading item with no bind step; build inflates the shared loading layout
 * without attaching it to the parent list.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.uicommon.databinding.ItemLoadingBinding

internal class JobDetailLoadingViewHolder(
    val binding: ItemLoadingBinding,
) : JobDetailItemViewHolder(binding) {
    companion object {
        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
        ): JobDetailLoadingViewHolder = ItemLoadingBinding.inflate(layoutInflater, parent, false)
            .let(::JobDetailLoadingViewHolder)
    }
}
