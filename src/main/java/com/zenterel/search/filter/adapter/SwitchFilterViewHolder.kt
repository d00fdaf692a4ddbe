/*
 * Binds a SwitchFilterItem to a toggle row, showing its name and item count, and passes each later
 * checked change to a callback.
 */
package com.zenterel.search.filter.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.search.databinding.SwitchFilterItemBinding

internal class SwitchFilterViewHolder(private val binding: SwitchFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filter: SwitchFilterItem, onSwitch: (Boolean) -> Unit) {
        binding.apply {
            filterItemTitle.setText(filter.name)
            filterItemTvCounter.text = filter.items.size.toString()
            filterItemTvCounter.isVisible = filter.items.isNotEmpty()
            // The old listener is removed first, so setting isChecked below cannot fire a previous
            // row's callback when a recycled holder is rebound.
            filterItemSwitch.setOnCheckedChangeListener(null)
            filterItemSwitch.isChecked = filter.isChecked
            // A tap anywhere on the row flips the switch, so it reaches onSwitch through the
            // listener set on the next line.
            itemView.setOnClickListener { filterItemSwitch.isChecked = !filterItemSwitch.isChecked }
            filterItemSwitch.setOnCheckedChangeListener { _, isChecked -> onSwitch(isChecked) }
        }
    }
}
