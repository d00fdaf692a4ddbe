/*
 * Wraps the shared loading row layout in a view holder with no binding logic; build inflates it
 * against the parent without attaching it, leaving attachment to RecyclerView.
 */
package com.zenterel.userjobs.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.uicommon.databinding.ItemLoadingBinding

class ProgressHolder(
    binding: ItemLoadingBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun build(parent: ViewGroup): ProgressHolder {
            val binding = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProgressHolder(binding)
        }
    }
}
