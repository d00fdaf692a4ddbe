/*
 * Carries two optional navigation arguments, an event URL and an event id, and converts them to
 * and from a Bundle or SavedStateHandle under the same two string keys.
 */
package com.zenterel.events.list

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EventListFragmentArgs(
  val eventUrl: String? = null,
  val eventId: String? = null
) : NavArgs {
  /**
   * Both keys are written even when null, so fromBundle reads them back as null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("eventUrl", this.eventUrl)
    result.putString("eventId", this.eventId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("eventUrl", this.eventUrl)
    result.set("eventId", this.eventId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventListFragmentArgs {
      bundle.setClassLoader(EventListFragmentArgs::class.java.getClassLoader())
      // A missing key and a stored null both yield null; e.g. a bundle holding only eventId "42"
      // gives EventListFragmentArgs(null, "42").
      val __eventUrl : String?
      if (bundle.containsKey("eventUrl")) {
        __eventUrl = bundle.getString("eventUrl")
      } else {
        __eventUrl = null
      }
      val __eventId : String?
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
      } else {
        __eventId = null
      }
      return EventListFragmentArgs(__eventUrl, __eventId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventListFragmentArgs {
      // Uses the same key rules as fromBundle, so output from toSavedStateHandle converts back to
      // an equal instance.
      val __eventUrl : String?
      if (savedStateHandle.contains("eventUrl")) {
        __eventUrl = savedStateHandle["eventUrl"]
      } else {
        __eventUrl = null
      }
      val __eventId : String?
      if (savedStateHandle.contains("eventId")) {
        __eventId = savedStateHandle["eventId"]
      } else {
        __eventId = null
      }
      return EventListFragmentArgs(__eventUrl, __eventId)
    }
  }
}
