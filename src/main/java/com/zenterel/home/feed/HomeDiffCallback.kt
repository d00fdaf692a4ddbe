/*
 * Tells DiffUtil how to match feed items across list updates: job and shortlist items by id,
 * contents by equality.
 */
package com.zenterel.home.feed

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.home.HomeItem
import com.zenterel.home.JobItem
import com.zenterel.home.ShortListItem

class HomeDiffCallback : DiffUtil.ItemCallback<HomeItem>() {

    /**
     * Other item kinds never match, so DiffUtil removes and reinserts them.
     */
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean =
        oldItem is JobItem && newItem is JobItem && oldItem.id == newItem.id ||
            oldItem is ShortListItem && newItem is ShortListItem && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean =
        oldItem == newItem
}
