/*
 * Sealed view-holder hierarchy for the country picker list, with one concrete holder that draws a
 * CountryInfo as a simple dropdown row. `build` inflates the row, and `onBind` sets the title,
 * marks the row with a check when it is selected and reports taps through a callback.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenterel.sharedcomponents.R
import com.zenterel.uicommon.databinding.DropdownSimpleItemBinding

sealed class CountryPickerListViewHolder(viewBinding: ViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    class CountryItemViewHolder(
        private val binding: DropdownSimpleItemBinding
    ) : CountryPickerListViewHolder(binding) {

        companion object {
            fun build(
                layoutInflater: LayoutInflater,
                parent: ViewGroup
            ) = CountryItemViewHolder(
                DropdownSimpleItemBinding.inflate(layoutInflater, parent, false)
            )
        }

        fun onBind(countryInfo: CountryInfo, onCountrySelected: (CountryInfo) -> Unit) {
            countryInfo.apply {
                with(binding) {
                    // Both branches set the drawables explicitly because holders are reused.
                    // Otherwise a check left from a previously selected row would appear on an
                    // unselected one.
                    if (isSelected) {
                        dropDownTvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, ContextCompat.getDrawable(binding.root.context, R.drawable.ic_check_green), null
                        )
                    } else {
                        dropDownTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                    dropDownTvTitle.text = countryInfo.displayName
                    // The listener is replaced on every bind, so a tap reports the item currently
                    // shown, not the one this holder first displayed.
                    root.setOnClickListener {
                        onCountrySelected.invoke(countryInfo)
                    }
                }
            }
        }
    }
}
