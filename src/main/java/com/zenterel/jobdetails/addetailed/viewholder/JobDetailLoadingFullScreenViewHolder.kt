/*
 * Holder for a full-screen loading item with no bind step; build only inflates the shared
 * full-screen loading layout, unattached to the parent.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.uicommon.databinding.ItemFullScreenLoadingBinding

internal class JobDetailLoadingFullScreenViewHolder(
    binding: ItemFullScreenLoadingBinding,
) : JobDetailItemViewHolder(binding) {
    companion object {
        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
        ): JobDetailLoadingFullScreenViewHolder = ItemFullScreenLoadingBinding.inflate(layoutInflater, parent, false)
            .let(::JobDetailLoadingFullScreenViewHolder)
    }
}
