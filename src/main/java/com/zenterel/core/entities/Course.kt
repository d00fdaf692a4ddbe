/*
 * Course is a Parcelable value type that writes its id, title and selected flag to a Parcel, and
 * CREATOR rebuilds it from them.
 */
package com.zenterel.core.entities

import android.os.Parcel
import android.os.Parcelable

data class Course(
    val id: String,
    val title: String,
    val selected: Boolean = false
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Parcel has no boolean writer here, so selected is stored as 1 or 0.
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel) : Course {
            // Fields must be read in the same order writeToParcel wrote them, and a null string
            // fails the !! check.
            return Course(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }

}
