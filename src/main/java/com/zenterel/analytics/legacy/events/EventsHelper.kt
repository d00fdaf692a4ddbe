/*
 * Shared helper that writes a TrackContentInfo's fields as JSON keys into a caller's builder.
 */
package com.zenterel.analytics.legacy.events

import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

internal object EventsHelper {
    /**
     * This adds keys to the builder it is given and builds no object itself, so call it from
     * inside a buildJsonObject block.
     */
    fun mapContentInfo(builder: JsonObjectBuilder, trackContentInfo: TrackContentInfo) = with(builder) {
        // A null id or contentType is left out entirely rather than written as JSON null.
        trackContentInfo.id?.let {
            put("content_id", it)
        }
        trackContentInfo.contentType?.let {
            // The key property is sent, not the enum name.
            put("content_type", it.key)
        }
        // Only Company and School owners write owner_type and owner_id; any other owner type
        // writes neither key, even when ownerId is set.
        trackContentInfo.ownerType.let {
            when (it) {
                ContentOwnerType.Company -> {
                    put("owner_type", "company")
                    trackContentInfo.ownerId?.let { ownerId ->
                        put("owner_id", ownerId)
                    }
                }

                ContentOwnerType.School -> {
                    put("owner_type", "school")
                    trackContentInfo.ownerId?.let { ownerId ->
                        put("owner_id", ownerId)
                    }
                }

                else -> {}
            }
        }
        // is_public is written in every case, whatever the other fields hold.
        put("is_public", trackContentInfo.`public`)
        // school_id is added only when public is exactly false; any other value omits it even if
        // schoolId is set.
        if (trackContentInfo.`public` == false && trackContentInfo.schoolId != null) {
            put("school_id", trackContentInfo.schoolId)
        }
    }
}
