/*
 * Shows a list of locations as text fields, one row per LocationWithResults. Each field's hint
 * carries the row's 1-based number, and its text joins a place name with a result count.
 * ListAdapter diffs each list passed to updateData against the current one using
 * LocationItemDiffCallback. It matches rows by googlePlaceId and rebinds a row when equals
 * differs. A click on a row's field is passed to the OnItemClickListener given at construction,
 * together with the item bound to that row.
 */
package com.zenterel.search.filter.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenterel.core.entities.profile.LocationWithResults
import com.zenterel.core.entities.profile.hasCity
import com.zenterel.core.entities.profile.hasState
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.uicommon.DropDownTextWatcher

/**
 * Adapter for the location list in the filter screen.
 * - What :
 * -- Location data list (LocationWithResults)
 *
 * - Why :
 * -- Create list of items (location item) from a [LocationWithResults] list
 * --- Update the displayed items with a new [LocationWithResults] list
 */

internal class LocationListAdapter(private val context: Context, private val itemClickListener: OnItemClickListener) :
    ListAdapter<LocationWithResults, LocationListAdapter.LocationItemViewHolder>(LocationItemDiffCallback()) {

    /**
     * Interface used by the container fragment/activity. The listener will receive all [LocationWithResults]
     * clicked for a user.
     */
    interface OnItemClickListener {
        /**
         * Receives the exact item bound to the clicked row.
         */
        fun onItemClicked(locationSelected: LocationWithResults)
    }

    /**
     * The row is inflated without attaching it to parent, because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_card_location_item, parent, false)
        return LocationItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationItemViewHolder, position: Int) {
        val currentItem = getItem(position)
        // The position is passed so the hint can number the row, for example position 0 gives "1".
        holder.bind(currentItem, position, itemClickListener)
    }

    /**
     * This function can be used to update the list of the element with a new [MutableList]
     * @param updateList [MutableList]
     */
    fun updateData(updateList: MutableList<LocationWithResults>) {
        // ListAdapter ignores a submit of the very list instance it already holds, so a changed
        // selection must arrive as a new list object.
        submitList(updateList)
    }

    internal inner class LocationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up once per holder and reused on every bind of a recycled row.
         */
        var locationTextInputLayout = itemView.findViewById<View>(R.id.location_item_til) as TextInputLayout
        var locationName = itemView.findViewById<View>(R.id.location_item_et) as TextInputEditText
        /**
         * One watcher per holder, tied to this row's own field and layout.
         */
        private val dropDownTextWatcher = DropDownTextWatcher(locationName, locationTextInputLayout)

        fun bind(location: LocationWithResults, position: Int, clickListener: OnItemClickListener) {

            // Attaches the dropdown behaviour to the text field.
            locationName.removeTextChangedListener(dropDownTextWatcher)
            // Re-adding right after the removal keeps exactly one copy of the watcher on a
            // recycled field, instead of one more per bind.
            locationName.addTextChangedListener(dropDownTextWatcher)
            locationTextInputLayout.hint =
                Strings.locations_view_item_title(context, (position + 1).toString())

            // The text is set after the watcher is attached, so the watcher also sees this
            // setText.
            setCorrectName(location)
            // The listener is replaced on each bind, so a recycled row reports its current item
            // rather than the one it showed earlier.
            locationName.setOnClickListener {
                clickListener.onItemClicked(location)
            }
        }

        private fun setCorrectName(location: LocationWithResults) {
            // A city takes precedence over a state, and country alone is the fallback. For
            // example, a location with a state but no city gives "state, country".
            val locationItemName = when {
                location.location.hasCity() -> {
                    "${location.city}, ${location.country}"
                }
                location.location.hasState() -> {
                    "${location.state}, ${location.country}"
                }
                else -> {
                    location.country
                }
            }

            // Only the country-only branch can yield null, and that becomes an empty name. A null
            // filterResults is shown as 0.
            locationName.setText(
                Strings.filter_category_title_with_result(
                    locationName.context,
                    locationItemName ?: "",
                    (location.filterResults ?: 0).toString()
                )
            )
        }
    }

    class LocationItemDiffCallback : DiffUtil.ItemCallback<LocationWithResults>() {

        override fun areItemsTheSame(oldItem: LocationWithResults, newItem: LocationWithResults): Boolean {
            // Rows with the same googlePlaceId count as one item, so they are moved or rebound
            // rather than removed and inserted.
            return oldItem.googlePlaceId == newItem.googlePlaceId
        }

        override fun areContentsTheSame(oldItem: LocationWithResults, newItem: LocationWithResults): Boolean {
            // For rows with the same id, a row is rebound only when LocationWithResults.equals
            // reports a difference.
            return oldItem == newItem
        }
    }
}
