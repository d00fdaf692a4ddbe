/*
 * Binds one prediction row: it shows the name as the title and reports that same prediction to the
 * listener when the row is tapped. Each rebind replaces the previous click listener.
 */
package com.zenterel.sharedcomponents.places

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.network.repository.googleplace.AutocompletePredictionResult
import com.zenterel.uicommon.databinding.DropdownSimpleItemBinding

class PlacesViewHolder(private val binding: DropdownSimpleItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(place: AutocompletePredictionResult.AutocompletePrediction, clickListener: OnItemClickListener) {
        binding.dropDownTvTitle.text = place.name
        binding.root.setOnClickListener { clickListener.onItemClicked(place) }
    }
}
