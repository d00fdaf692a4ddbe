/*
 * Holds a company owner's four optional strings and carries them through Android Parcels, where
 * writeToParcel and Creator must handle the fields in the same order. toModelOrNull builds this
 * model from a decoded response, or returns null when the response is empty.
 */
package com.zenterel.core.entities.event

import android.os.Parcel
import android.os.Parcelable

class CompanyOwner(
    val id: String?,
    val name: String?,
    val logoUrl: String?,
    val url: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes id, name, logoUrl, url in the order createFromParcel reads them back; reordering
     * either side swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(logoUrl)
        writeString(url)
    }

    class Creator : Parcelable.Creator<CompanyOwner> {
        override fun createFromParcel(source: Parcel): CompanyOwner = CompanyOwner(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<CompanyOwner?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up by name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyOwner> = Creator()
    }
}

// Yields null only when every field of the response is null or empty.
fun CompanyOwnerResponse.toModelOrNull(): CompanyOwner? {
    return if (id.isNullOrEmpty() && name.isNullOrEmpty() && logo_url.isNullOrEmpty() && url.isNullOrEmpty()) {
        null
    } else {
        CompanyOwner(id, name, logo_url, url)
    }
}
