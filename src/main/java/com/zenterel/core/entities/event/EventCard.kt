/*
 * EventCard carries one event's list data and implements Parcelable by hand so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. Enums travel as their names, booleans as ints, and each nullable object
 * is preceded by an int presence flag. CREATOR rebuilds instances through the secondary
 * constructor.
 */
package com.zenterel.core.entities.event

import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.entities.profile.Location

data class EventCard(
    val id: String,
    val title: String,
    val kind: String,
    val coverUrl: String,
    val startAt: String,
    val endAt: String,
    val locationType: LocationType,
    val location: String? = null,
    val locationObject: Location? = null,
    val room: String? = null,
    val subscriptionStatus: SubscriptionStatus,
    val organizer: Organizer? = null,
    val private: Boolean = false,
    val interestedStudentsValue: Int = 0,
    val registrationDeadline: String? = null,
    val registrationFull: Boolean = false,
    val registrationStatus: RegistrationStatus,
    val isOngoing: Boolean = false,
    val waitingListEnabled: Boolean = false
) : Parcelable {
    /**
     * Reads follow the write order exactly. Each readString()!! throws if a required field arrives
     * as null, and valueOf throws for an enum name the current enum does not declare.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        LocationType.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        SubscriptionStatus.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcel.readParcelable(Organizer::class.java.classLoader) else null,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        RegistrationStatus.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Reordering, adding or removing a write here needs the same change in the Parcel constructor,
     * or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(kind)
        parcel.writeString(coverUrl)
        parcel.writeString(startAt)
        parcel.writeString(endAt)
        parcel.writeString(locationType.name)
        parcel.writeString(location)
        // Flag 0 means absent. Location is written inline without a class name, so the reader
        // calls Location.CREATOR directly instead of readParcelable.
        if (locationObject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locationObject.writeToParcel(parcel, flags)
        }
        parcel.writeString(room)
        parcel.writeString(subscriptionStatus.name)
        // Unlike Location, organizer goes through writeParcelable, which the reader pairs with
        // readParcelable and Organizer's class loader.
        if (organizer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeParcelable(organizer, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (private) 1 else 0)
        parcel.writeInt(interestedStudentsValue)
        parcel.writeString(registrationDeadline)
        parcel.writeInt(if(registrationFull) 1 else 0)
        parcel.writeString(registrationStatus.name)
        parcel.writeInt(if(isOngoing) 1 else 0)
        parcel.writeInt(if(waitingListEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns null slots that the framework fills with instances.
     */
    companion object CREATOR : Parcelable.Creator<EventCard> {
        override fun createFromParcel(parcel: Parcel): EventCard {
            return EventCard(parcel)
        }

        override fun newArray(size: Int): Array<EventCard?> {
            return arrayOfNulls(size)
        }
    }
}
