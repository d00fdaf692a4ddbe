/*
 * Shows a list of CountryInfo entries and passes the tapped country to onCountrySelected;
 * submitted lists are diffed with CountryInfo.DIFF_CALLBACK.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class CountryPickerAdapter(
    private val onCountrySelected: (CountryInfo) -> Unit,
) : ListAdapter<CountryInfo, CountryPickerListViewHolder>(CountryInfo.DIFF_CALLBACK) {

    /**
     * viewType is ignored because every row uses the country item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryPickerListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CountryPickerListViewHolder.CountryItemViewHolder.build(inflater, parent)
    }

    override fun onBindViewHolder(holder: CountryPickerListViewHolder, position: Int) {
        // Holders of any other CountryPickerListViewHolder type are left unbound.
        when (holder) {
            is CountryPickerListViewHolder.CountryItemViewHolder -> holder.onBind(getItem(position), onCountrySelected)
            else -> Unit
        }
    }
}
