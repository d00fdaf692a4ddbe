package com.zenterel.analytics.legacy.internal

import com.zenterel.analytics.legacy.AnalyticsTraits
import com.zenterel.analytics.legacy.events.AnalyticsEvent
import java.util.Date
import java.util.EnumMap
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One queued event as it is stored and sent in a batch: the event with the traits and the device
 * context of the moment it was tracked. The id keeps two equal events tracked in the same second
 * apart in the queue's set.
 */
@Serializable
internal data class AnalyticsEventPayload(
    val id: String,
    val name: String,
    val service: String,
    val version: String,
    val timestamp: ProtobufTimestamp,
    val traits: Map<AnalyticsTraits, String>,
    val context: JsonObject? = null,
    val data: JsonObject
) {
    companion object {
        /**
         * Only the user, session, visitor and (when the event asks for it) school traits travel
         * with the event; the install version and the last activity date stay on the device.
         * The context is added only when the event needs it.
         */
        fun build(
            event: AnalyticsEvent,
            traits: EnumMap<AnalyticsTraits, String>,
            context: JsonObject
        ): AnalyticsEventPayload {
            val sent = mutableListOf(
                AnalyticsTraits.USER_ID,
                AnalyticsTraits.SESSION_ID,
                AnalyticsTraits.VISITOR_ID
            )
            if (event.needSchoolId) sent.add(AnalyticsTraits.SCHOOL_ID)
            return AnalyticsEventPayload(
                id = UUID.randomUUID().toString(),
                name = event.name,
                service = event.service,
                version = event.version,
                timestamp = ProtobufTimestamp.create(Date()),
                traits = traits.filterKeys { it in sent },
                context = if (event.needContext) context else null,
                data = event.data
            )
        }
    }
}
