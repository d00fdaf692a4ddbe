/*
 * Builds the navigation action from the event list to the event detail screen, with one
 * EventDetailedDTO as its only argument. The companion factory is the only way to create the
 * action, and each read of arguments packs the DTO into a new Bundle under the key
 * eventDetailedDTO.
 */
package com.zenterel.events.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.events.R
import com.zenterel.events.details.EventDetailedDTO
import java.io.Serializable

class EventListFragmentDirections private constructor() {
    private data class ActionEventListFragmentToEventDetailFragment(
        val eventDetailedDTO: EventDetailedDTO
    ): NavDirections {
        override val actionId: Int = R.id.action_eventListFragment_to_eventDetailFragment

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a DTO that implements both is
                // stored with putParcelable, and the detail screen must read the key as that type.
                if (Parcelable::class.java.isAssignableFrom(EventDetailedDTO::class.java)) {
                    result.putParcelable("eventDetailedDTO", this.eventDetailedDTO as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EventDetailedDTO::class.java)) {
                    result.putSerializable("eventDetailedDTO", this.eventDetailedDTO as Serializable)
                } else {
                    throw UnsupportedOperationException(EventDetailedDTO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionEventListFragmentToEventDetailFragment(eventDetailedDTO: EventDetailedDTO):
                NavDirections = ActionEventListFragmentToEventDetailFragment(eventDetailedDTO)
    }
}
