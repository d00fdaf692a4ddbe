/*
 * RecyclerView holder for the test banner card. build inflates the banner layout with attachToRoot
 * false, because RecyclerView attaches the view itself. bind makes a tap on the whole card pass
 * the bound item to the listener's onInnoTestClicked.
 */
package com.zenterel.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.home.FreyaTestBannerItem
import com.zenterel.home.databinding.ViewCardFreyaFeedBannerBinding

class FreyaTestBannerViewHolder(private val binding: ViewCardFreyaFeedBannerBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun build(parent: ViewGroup): FreyaTestBannerViewHolder = FreyaTestBannerViewHolder(
            ViewCardFreyaFeedBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * With a null listener the tap does nothing, and each bind replaces the earlier click handler.
     */
    fun bind(freyaTestBannerItem: FreyaTestBannerItem, profileActionListener: OnProfileActionListener?) {
        with(binding) {
            root.setOnClickListener {
                profileActionListener?.onInnoTestClicked(freyaTestBannerItem)
            }
        }
    }
}
