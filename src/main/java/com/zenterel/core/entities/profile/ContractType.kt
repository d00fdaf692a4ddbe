/*
 * Parcelable contract type with a DiffUtil callback for list diffing; writeToParcel writes key,
 * name and searchKey, and Creator reads them back in that same order.
 */
package com.zenterel.core.entities.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class ContractType(
    val key: String,
    val name: String,
    val searchKey: String
) : Parcelable {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContractType>() {
            override fun areItemsTheSame(oldItem: ContractType, newItem: ContractType): Boolean {
                // Identity here is full data-class equality, so any field change counts as a
                // different item rather than an update of the same one.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ContractType, newItem: ContractType): Boolean {
                return oldItem == newItem
            }

        }

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContractType> = Creator()
    }

    class Creator : Parcelable.Creator<ContractType> {
        override fun createFromParcel(parcel: Parcel): ContractType {
            return ContractType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ContractType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(searchKey)
    }
}
