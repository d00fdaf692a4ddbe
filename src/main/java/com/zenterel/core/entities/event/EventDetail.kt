/*
 * Wraps an EventDetailed so it can pass through a Parcel, handing all reading and writing to the
 * wrapped object.
 */
package com.zenterel.core.entities.event

import android.os.Parcel
import android.os.Parcelable

data class EventDetail(
    val event: EventDetailed
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nothing of its own is written, so the parcel holds only EventDetailed's layout, which
        // createFromParcel reads back through EventDetailed.CREATOR.
        event.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventDetail> = object : Parcelable.Creator<EventDetail> {
            override fun createFromParcel(parcel: Parcel): EventDetail =
                EventDetail(EventDetailed.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<EventDetail?> = arrayOfNulls(size)
        }
    }
}
