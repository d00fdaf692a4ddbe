/*
 * Inflates the no-jobs card layout into a view holder that binds no data; build inflates it
 * against the parent without attaching it, so RecyclerView can add it.
 */
package com.zenterel.userjobs.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.userjobs.databinding.ViewCardNoJobsItemBinding

class NoJobsViewHolder(
    binding: ViewCardNoJobsItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun build(parent: ViewGroup): NoJobsViewHolder {
            val binding = ViewCardNoJobsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NoJobsViewHolder(binding)
        }
    }
}
