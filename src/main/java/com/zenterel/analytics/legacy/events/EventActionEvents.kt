/*
 * Three event actions form a sealed hierarchy that implements AnalyticsEvent. Each property getter
 * switches on the concrete subclass with a `when` that has no else branch. Adding a subclass
 * therefore fails to compile until every getter lists it.
 */
package com.zenterel.analytics.legacy.events

import com.zenterel.analytics.events.TrackingEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class EventActionEvents : AnalyticsEvent {
    override val service: String = "mobile"
    override val version: String
        get() = when (this) {
            is EventShared, is EventAddToCalendar, is EventClick -> "v1"
        }
    override val name: String
        get() = when (this) {
            is EventShared -> "event_shared"
            is EventAddToCalendar -> "event_save_to_calendar_click"
            is EventClick -> "event_click"
        }
    /**
     * Every payload carries event_id; only EventClick adds a second field.
     */
    override val data: JsonObject
        get() = when (this) {
            is EventAddToCalendar -> buildJsonObject {
                put("event_id", eventId)
            }

            is EventShared -> buildJsonObject {
                put("event_id", eventId)
            }

            is EventClick -> buildJsonObject {
                put("event_id", eventId)
                // The enum constant's name is lowercased, so a constant named FooBar would be sent
                // as "foobar".
                put("context_button", context_button.name.lowercase())
            }
        }
    /**
     * This flag and needSchoolId below are true for every subclass.
     */
    override val needContext: Boolean
        get() = when (this) {
            is EventShared, is EventAddToCalendar, is EventClick -> true
        }
    override val needSchoolId: Boolean
        get() = when (this) {
            is EventShared, is EventAddToCalendar, is EventClick -> true
        }

    data class EventShared(
        val eventId: String
    ) : EventActionEvents()

    data class EventClick(
        val eventId: String,
        val context_button: TrackingEvent.EventContextButton
    ) : EventActionEvents()

    data class EventAddToCalendar(
        val eventId: String
    ) : EventActionEvents()
}
