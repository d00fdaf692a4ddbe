/*
 * Carries a reference to an event between screens in one of three Parcelable forms: a link, an id,
 * or a full EventDetailed. The base value holds the string that identifies each form: the link,
 * the id, or eventDetailed.id. Each subclass writes only its own payload, and writeParcelable or
 * putParcelable records which subclass it is, so the matching CREATOR rebuilds the right type.
 */
package com.zenterel.events.details

import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.entities.event.EventDetailed

sealed class EventDetailedDTO(val value: String) : Parcelable {

  data class EventDetailedLink(
      val link: String
  ) : EventDetailedDTO(link) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<EventDetailedLink> {
      override fun createFromParcel(parcel: Parcel): EventDetailedLink {
        // The link is non-null when written, so the string read back is non-null too; a parcel
        // holding null here makes the !! throw.
        return EventDetailedLink(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<EventDetailedLink?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class EventDetailedId(
      val id: String
  ) : EventDetailedDTO(id) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<EventDetailedId> {
      override fun createFromParcel(parcel: Parcel): EventDetailedId {
        return EventDetailedId(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<EventDetailedId?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class EventDetailedObject(
      val eventDetailed: EventDetailed
  ) : EventDetailedDTO(eventDetailed.id) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // writeParcelable writes the class name ahead of the contents, so EventDetailed must itself
      // be Parcelable.
      parcel.writeParcelable(eventDetailed, flags)
    }

    companion object CREATOR : Parcelable.Creator<EventDetailedObject> {
      override fun createFromParcel(parcel: Parcel): EventDetailedObject {
        // The class loader lets readParcelable find the CREATOR for EventDetailed, and !! throws
        // if the parcel holds null.
        return EventDetailedObject(parcel.readParcelable(EventDetailedObject::class.java.classLoader)!!)
      }

      override fun newArray(size: Int): Array<EventDetailedObject?> {
        return arrayOfNulls(size)
      }
    }
  }
}
