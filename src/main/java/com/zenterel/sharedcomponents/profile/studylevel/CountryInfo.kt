/*
 * A country entry for a picker list, holding the code, a display name and a selection flag;
 * @Parcelize makes it Parcelable so it can be put in a Bundle.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class CountryInfo(
    val displayName: String,
    val countryCode: String,
    val isSelected: Boolean = false,
) : Parcelable {

    companion object {
        /**
         * The display name is the country's name in the device language, e.g. "France" for "FR".
         */
        fun getCountryInfo(countryCode: String, isSelected: Boolean) =
            CountryInfo(Locale("", countryCode).displayCountry, countryCode, isSelected)

        /**
         * isSelected is part of data class equality, so toggling a country's selection makes
         * DiffUtil treat it as a different item and replace the row instead of updating it.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CountryInfo> = object : DiffUtil.ItemCallback<CountryInfo>() {

            override fun areItemsTheSame(oldItem: CountryInfo, newItem: CountryInfo): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: CountryInfo, newItem: CountryInfo): Boolean =
                oldItem == newItem
        }
    }
}
