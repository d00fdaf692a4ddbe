/*
 * Models user actions on an event as analytics events that all share service "mobile", version
 * "v1", and flags asking for context and school id. Each subclass gets its event name and JSON
 * payload from an exhaustive when over the sealed hierarchy, so a new subclass must be added to
 * both branches before the code compiles. Every payload carries event_id, and clicks also record
 * which button was pressed.
 */
package com.zenterel.analytics.events

import com.zenterel.analytics.AnalyticsEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class EventActionEvents : AnalyticsEvent {

    override val service: String
        get() = "mobile"
    override val version: String
        get() = "v1"
    override val name: String
        get() = when(this) {
            is EventClick -> "event_click"
            is EventShared -> "event_shared"
            is EventAddToCalendar -> "event_save_to_calendar_click"
        }
    override val data: JsonObject
        get() = when (this) {
            is EventClick -> buildJsonObject {
                put("event_id", eventId)
                // The enum name is lowercased, so SUBSCRIBE_WAITLIST is sent as
                // subscribe_waitlist.
                put("context_button", context_button.name.lowercase())
            }

            is EventShared -> buildJsonObject {
                put("event_id", eventId)
            }

            is EventAddToCalendar -> buildJsonObject {
                put("event_id", eventId)
            }
        }

    override val needContext: Boolean
        get() = true

    override val needSchoolId: Boolean
        get() = true

    data class EventClick(
        val eventId: String,
        val context_button: EventContextButton,
    ) : EventActionEvents() {

        enum class EventContextButton {
            REGISTER_INTERNAL,
            REGISTER_EXTERNAL,
            SUBSCRIBE_WAITLIST,
            MANAGE_SLOT,
            JOIN_EVENT,
            UNREGISTER
        }
    }

    data class EventShared(
        val eventId: String
    ) : EventActionEvents()

    /**
     * Reported under the name event_save_to_calendar_click, not under its class name.
     */
    data class EventAddToCalendar(
        val eventId: String
    ) : EventActionEvents()
}
