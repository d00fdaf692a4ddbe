package com.zenterel.sharedcomponents.profile.studylevel

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryInfo(
    val displayName: String,
    val countryCode: String,
    val isSelected: Boolean = false,
) : Parcelable {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CountryInfo> = object : DiffUtil.ItemCallback<CountryInfo>() {

            // Identity is whole-object equality, so toggling isSelected makes the row a different
            // item, removed and reinserted rather than rebound.
            override fun areItemsTheSame(oldItem: CountryInfo, newItem: CountryInfo): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: CountryInfo, newItem: CountryInfo): Boolean =
                oldItem == newItem
        }
    }
}
