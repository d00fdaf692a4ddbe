/*
 * Draws autocomplete results as a diffed list. Each prediction becomes a clickable place row, and
 * the Error marker becomes a full-size retry row. getItemViewType picks the row kind from the
 * item's class, onCreateViewHolder inflates the matching holder, and onBindViewHolder wires both
 * kinds of row to the one listener given in the constructor.
 */
package com.zenterel.sharedcomponents.places

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenterel.network.repository.googleplace.AutocompletePredictionResult
import com.zenterel.uicommon.databinding.DropdownSimpleItemBinding

class PlacesSuggestAdapter(private val itemClickListener: OnItemClickListener) :
        ListAdapter<AutocompletePredictionResult, RecyclerView.ViewHolder>(PlacesDiffCallback()) {

    companion object {
        private const val VIEW_ERROR = 0
        private const val VIEW_PLACE = 1
    }

    /**
     * Hands the list to ListAdapter, which diffs it against the current list with
     * PlacesDiffCallback on a background thread.
     */
    fun setData(list: List<AutocompletePredictionResult>) {
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_PLACE -> PlacesViewHolder(DropdownSimpleItemBinding.inflate(inflater, parent, false))
            VIEW_ERROR -> FullScreenErrorViewHolder.build(parent, inflater)
            else -> throw IllegalArgumentException("Unknown viewtype")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A PlacesViewHolder only comes from VIEW_PLACE, which getItemViewType returns just for
        // predictions, so the cast holds.
        when (holder) {
            is PlacesViewHolder -> holder.bind(getItem(position) as AutocompletePredictionResult.AutocompletePrediction, itemClickListener)
            is FullScreenErrorViewHolder -> holder.onBind(itemClickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AutocompletePredictionResult.AutocompletePrediction -> VIEW_PLACE
            is AutocompletePredictionResult.Error -> VIEW_ERROR
        }
    }
}
