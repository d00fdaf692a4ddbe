/*
 * Holds a school owner's id, name and logo URL and implements Parcelable by hand. toModelOrNull
 * builds one from a SchoolOwnerResponse, or returns null when all three fields are null or empty.
 * It is not a data class, so equality is by identity.
 */
package com.zenterel.core.entities.event

import android.os.Parcel
import android.os.Parcelable

class SchoolOwner(
    val id: String?,
    val name: String?,
    val logoUrl: String?,
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolOwner> = object : Parcelable.Creator<SchoolOwner> {
            // Reads the three strings in the order writeToParcel writes them.
            override fun createFromParcel(source: Parcel): SchoolOwner = SchoolOwner(
                source.readString(),
                source.readString(),
                source.readString(),
            )
            override fun newArray(size: Int): Array<SchoolOwner?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(logoUrl)
    }
}

fun SchoolOwnerResponse.toModelOrNull(): SchoolOwner? {
    // Every field uses an emptiness check, so a logo_url of " " still produces an owner.
    return if (id.isNullOrEmpty() && name.isNullOrEmpty() && logo_url.isNullOrEmpty()) {
        null
    } else {
        SchoolOwner(id, name, logo_url)
    }
}
