/*
 * Inflates the end-of-list row layout and wraps it in a view holder that binds no data, so every
 * row built here looks the same.
 */
package com.zenterel.userjobs.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.userjobs.databinding.ItemEndListBinding

class EndListViewHolder(
    binding: ItemEndListBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun build(parent: ViewGroup): EndListViewHolder {
            val binding = ItemEndListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EndListViewHolder(binding)
        }
    }
}
