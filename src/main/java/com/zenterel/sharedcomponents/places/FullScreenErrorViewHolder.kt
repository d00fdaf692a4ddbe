/*
 * Holds the retry view that fills the list in place of suggestions after a failed lookup. build
 * inflates it without attaching it to the parent, and onBind stretches it and sends button taps to
 * the shared listener's retry.
 */
package com.zenterel.sharedcomponents.places

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.uicommon.databinding.ViewErrorRetryBinding

class FullScreenErrorViewHolder(val binding: ViewErrorRetryBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun build(parent: ViewGroup, layoutInflater: LayoutInflater): FullScreenErrorViewHolder =
                FullScreenErrorViewHolder(ViewErrorRetryBinding.inflate(layoutInflater, parent, false))
    }

    fun onBind(onItemClickListener: OnItemClickListener) {
        // Layout params are set on every bind so the row fills the parent both ways.
        binding.root.layoutParams =
                LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
        binding.mainCta.setOnClickListener { onItemClickListener.retry() }
    }
}
