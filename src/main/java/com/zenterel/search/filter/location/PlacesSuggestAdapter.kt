/*
 * Lists place autocomplete predictions as rows: setData loads the adapter's own list,
 * PlacesViewHolder fills each row, and tapping a row sends its prediction to the given listener.
 */
package com.zenterel.search.filter.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zenterel.search.R

class PlacesSuggestAdapter(private val itemClickListener: OnItemClickListener) :
    ListAdapter<AutocompletePrediction, PlacesViewHolder>(PlacesDiffCallback()) {

    private val placesList = mutableListOf<AutocompletePrediction>()

    /**
     * Copies the elements, so the caller's later edits stay hidden until setData runs again; all
     * rows are then redrawn without diffing.
     */
    fun setData(list: List<AutocompletePrediction>) {
        this.placesList.clear()
        this.placesList.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacesViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dropdown_simple_item, parent, false)
        return PlacesViewHolder(view)
    }

    /**
     * Uses placesList rather than ListAdapter's list, so only setData decides which rows exist.
     */
    override fun getItemCount() = placesList.size

    override fun onBindViewHolder(holder: PlacesViewHolder, position: Int) {
        holder.bind(placesList[position], itemClickListener)
    }

}
