/*
 * Shows a list of Location values as numbered, tappable text fields in a RecyclerView. updateData
 * passes each new list to ListAdapter, which diffs it against the old one with
 * LocationItemDiffCallback on a background thread. It then rebinds only the rows that changed.
 * Each holder's bind refreshes the hint, text and click handler, and sends taps to the one
 * OnItemClickListener given to the adapter.
 */
package com.zenterel.profile.criteria.location

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.hasCity
import com.zenterel.core.entities.profile.hasState
import com.zenterel.core.localizations.Strings
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.databinding.ViewCardLocationItemBinding

class LocationListAdapter(
  private val itemClickListener: LocationListAdapter.OnItemClickListener,
) : ListAdapter<Location, LocationListAdapter.LocationItemViewHolder>(LocationItemDiffCallback()) {
  fun updateData(updateList: List<Location>) {
    // ListAdapter ignores a call that passes the same list instance it already holds, so a caller
    // must pass a new list object to see its changes.
    this.submitList(updateList)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationItemViewHolder {
    val binding =
        ViewCardLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return LocationItemViewHolder(binding)
  }

  override fun onBindViewHolder(holder: LocationItemViewHolder, position: Int) {
    val item = getItem(position)
    // The adapter position is passed so the holder can number its hint.
    holder.bind(item, position, itemClickListener)
  }

  inner class LocationItemViewHolder(private val binding: ViewCardLocationItemBinding) :
      RecyclerView.ViewHolder(binding.root) {
    private val locationTextInputLayout: TextInputLayout
      get() = binding.locationItemTil

    private val locationName: TextInputEditText
      get() = binding.locationItemEt

    /**
     * Each holder creates one watcher when it is built and reuses it for every item it is later
     * bound to.
     */
    private val dropDownTextWatcher = DropDownTextWatcher(binding.locationItemEt, binding.locationItemTil)

    fun bind(
      location: Location,
      position: Int,
      clickListener: LocationListAdapter.OnItemClickListener,
    ) {
      // Removing the watcher before adding it keeps exactly one copy on a recycled view, and
      // without this step each rebind would stack another. Because the watcher is added before
      // setCorrectName runs, it also receives the text that setText writes.
      this.locationName.removeTextChangedListener(dropDownTextWatcher)
      this.locationName.addTextChangedListener(dropDownTextWatcher)
      // The number is one-based, so position 0 produces the label for "1".
      this.locationTextInputLayout.hint =
          Strings.locations_view_item_title(
              this.locationTextInputLayout.context, (position + 1).toString())
      setCorrectName(location)
      // The lambda captures this bind's location and replaces the one from the holder's previous
      // item.
      this.locationName.setOnClickListener { clickListener.onItemClicked(location) }
    }

    /**
     * Uses city over state, and state over the country alone. For example, a location whose
     * hasCity is true, with city Lyon and country France, shows "Lyon, France".
     */
    private fun setCorrectName(location: Location) {
      if (location.hasCity()) {
        locationName.setText("${location.city}, ${location.country}")
      } else if (location.hasState()) {
        locationName.setText("${location.state}, ${location.country}")
      } else {
        locationName.setText(location.country)
      }
    }
  }

  class LocationItemDiffCallback : DiffUtil.ItemCallback<Location>() {
    override fun areItemsTheSame(oldItem: Location, newItem: Location): Boolean {
      // Rows match by googlePlaceId alone, so two entries with the same id count as one row that
      // moved or changed.
      return oldItem.googlePlaceId == newItem.googlePlaceId
    }

    override fun areContentsTheSame(oldItem: Location, newItem: Location): Boolean {
      // Relies on Location's equals, and a false result makes ListAdapter rebind that row.
      return oldItem == newItem
    }
  }

  public interface OnItemClickListener {
    public fun onItemClicked(locationSelected: Location)
  }
}
