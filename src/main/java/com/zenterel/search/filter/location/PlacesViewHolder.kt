/*
 * Fills one dropdown row with a prediction's full text and forwards taps on the row to the
 * listener.
 */
package com.zenterel.search.filter.location

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zenterel.search.R

class PlacesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var placesNameTextView: TextView = itemView.findViewById(R.id.drop_down_tv_title)

    fun bind(place: AutocompletePrediction, clickListener: OnItemClickListener) {
        // toString removes the span, leaving plain text in the row.
        placesNameTextView.text = place.getFullText(StyleSpan(Typeface.NORMAL)).toString()

        // Replaced on each bind so a reused row reports the place it currently shows.
        itemView.setOnClickListener {
            clickListener.onItemClicked(place)
        }
    }
}
