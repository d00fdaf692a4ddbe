/*
 * Holds a partner's id, name, logo URL and link as nullable strings and implements Parcelable by
 * hand, so a Partner can travel through Android parcels and bundles.
 */
package com.zenterel.core.entities.event

import android.os.Parcel
import android.os.Parcelable

data class Partner(
    val id: String? = null,
    val name: String? = null,
    val logoUrl: String? = null,
    val url: String? = null,
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = object : Parcelable.Creator<Partner> {
            // Reads the four strings in the order writeToParcel writes them; changing the order on
            // either side would put values into the wrong fields.
            override fun createFromParcel(source: Parcel): Partner = Partner(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )
            override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(logoUrl)
        dest.writeString(url)
    }
}
