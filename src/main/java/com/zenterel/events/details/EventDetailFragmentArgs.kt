/*
 * Stores and restores the single required navigation argument, an EventDetailedDTO, under the key
 * "eventDetailedDTO" in either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle
 * write it, and the companion's fromBundle and fromSavedStateHandle read it back. A reader throws
 * IllegalArgumentException when the key is absent or holds null. Every path first checks whether
 * EventDetailedDTO is Parcelable or Serializable to pick a storage form. EventDetailedDTO extends
 * Parcelable, so the Parcelable branch is the one taken, and all four methods must share the same
 * key string.
 */
package com.zenterel.events.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class EventDetailFragmentArgs(
  val eventDetailedDTO: EventDetailedDTO
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(EventDetailedDTO::class.java)) {
      // putParcelable records the runtime subclass, so an EventDetailedLink comes back as an
      // EventDetailedLink rather than as the sealed base type.
      result.putParcelable("eventDetailedDTO", this.eventDetailedDTO as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EventDetailedDTO::class.java)) {
      result.putSerializable("eventDetailedDTO", this.eventDetailedDTO as Serializable)
    } else {
      throw UnsupportedOperationException(EventDetailedDTO::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Fills a SavedStateHandle the same way toBundle fills a Bundle, so the two forms hold the same
   * key and value.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(EventDetailedDTO::class.java)) {
      result.set("eventDetailedDTO", this.eventDetailedDTO as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EventDetailedDTO::class.java)) {
      result.set("eventDetailedDTO", this.eventDetailedDTO as Serializable)
    } else {
      throw UnsupportedOperationException(EventDetailedDTO::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventDetailFragmentArgs {
      // Sets the class loader before get, so that unparceling can find the app's subclass CREATOR
      // from the class name stored in the bundle.
      bundle.setClassLoader(EventDetailFragmentArgs::class.java.classLoader)
      val __eventDetailedDTO : EventDetailedDTO?
      if (bundle.containsKey("eventDetailedDTO")) {
        if (Parcelable::class.java.isAssignableFrom(EventDetailedDTO::class.java) ||
            Serializable::class.java.isAssignableFrom(EventDetailedDTO::class.java)) {
          // get returns whatever object is stored under the key, so the cast throws
          // ClassCastException if the entry holds some other type.
          __eventDetailedDTO = bundle.get("eventDetailedDTO") as EventDetailedDTO?
        } else {
          throw UnsupportedOperationException(EventDetailedDTO::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected apart from a missing key, so the
        // message tells the two cases apart.
        if (__eventDetailedDTO == null) {
          throw IllegalArgumentException("Argument \"eventDetailedDTO\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventDetailedDTO\" is missing and does not have an android:defaultValue")
      }
      return EventDetailFragmentArgs(__eventDetailedDTO)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventDetailFragmentArgs {
      val __eventDetailedDTO : EventDetailedDTO?
      if (savedStateHandle.contains("eventDetailedDTO")) {
        if (Parcelable::class.java.isAssignableFrom(EventDetailedDTO::class.java) ||
            Serializable::class.java.isAssignableFrom(EventDetailedDTO::class.java)) {
          __eventDetailedDTO = savedStateHandle.get<EventDetailedDTO?>("eventDetailedDTO")
        } else {
          throw UnsupportedOperationException(EventDetailedDTO::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__eventDetailedDTO == null) {
          throw IllegalArgumentException("Argument \"eventDetailedDTO\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventDetailedDTO\" is missing and does not have an android:defaultValue")
      }
      return EventDetailFragmentArgs(__eventDetailedDTO)
    }
  }
}
