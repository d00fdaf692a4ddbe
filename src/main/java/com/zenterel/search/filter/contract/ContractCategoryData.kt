/*
 * Pairs a contract filter with whether it is selected and an optional result count, and writes
 * itself to a Parcel by hand so it can travel in a Bundle. createFromParcel must read the fields
 * in exactly the order that writeToParcel writes them.
 */
package com.zenterel.search.filter.contract

import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.entities.filter.ContractFilter

data class ContractCategoryData(
    val contractFilter: ContractFilter,
    val isSelected: Boolean,
    val filterResults: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(contractFilter, flags)
        dest.writeInt(if (isSelected) 1 else 0)
        // Presence flag followed by the value when filterResults is not null
        if (filterResults == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filterResults)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractCategoryData> =
            object : Parcelable.Creator<ContractCategoryData> {
                override fun createFromParcel(parcel: Parcel): ContractCategoryData {
                    // Kotlin evaluates these arguments left to right, which matches the write
                    // order. For filterResults 5 the parcel holds 1 then 5, and a leading 0 gives
                    // null without reading further. The !! throws if no filter was read back.
                    return ContractCategoryData(
                        parcel.readParcelable(ContractCategoryData::class.java.classLoader)!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<ContractCategoryData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
