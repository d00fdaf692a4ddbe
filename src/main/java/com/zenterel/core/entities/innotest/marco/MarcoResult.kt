/*
 * Holds one result's name, description, creation time and result URI as an immutable value that
 * can travel through a Parcel, written and read as four strings in one fixed order.
 */
package com.zenterel.core.entities.innotest.marco

import android.os.Parcel
import android.os.Parcelable

data class MarcoResult(
    val name: String,
    val description: String,
    val createTime: String,
    val resultUri: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(createTime)
        parcel.writeString(resultUri)
    }

    companion object CREATOR : Parcelable.Creator<MarcoResult> {
        override fun createFromParcel(parcel: Parcel): MarcoResult {
            // Reads must follow the order used in writeToParcel, or fields are swapped; a null
            // string in the parcel throws NullPointerException here.
            return MarcoResult(
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                createTime = parcel.readString()!!,
                resultUri = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MarcoResult?> {
            return arrayOfNulls(size)
        }
    }
}
