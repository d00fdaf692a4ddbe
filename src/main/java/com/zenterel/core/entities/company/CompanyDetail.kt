/*
 * Holds a company's name, logo and optional url, and can be serialized, written to an Android
 * Parcel, or compared as a RecyclerView list item by DiffUtil.
 */
package com.zenterel.core.entities.company

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import kotlinx.serialization.Serializable

@Serializable
data class CompanyDetail(
    val name: String,
    val logo: String,
    val url: String? = null
) : Parcelable {
    /**
     * Fields are written in the order name, logo, url, and CREATOR reads them back in that same
     * order, so both sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(logo)
        out.writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyDetail> = object : Parcelable.Creator<CompanyDetail> {
            override fun createFromParcel(parcel: Parcel): CompanyDetail {
                // The non-null assertions hold because writeToParcel wrote name and logo from
                // non-null strings; url may come back null.
                return CompanyDetail(
                    name = parcel.readString()!!,
                    logo = parcel.readString()!!,
                    url = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CompanyDetail?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Both checks use data-class equality over all three fields, so they always give the same
         * answer.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CompanyDetail> =
            object : DiffUtil.ItemCallback<CompanyDetail>() {
                override fun areItemsTheSame(
                    oldItem: CompanyDetail,
                    newItem: CompanyDetail
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: CompanyDetail,
                    newItem: CompanyDetail
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
