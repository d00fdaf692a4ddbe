/*
 * Extension on a JSON builder that copies TrackContentInfo into flat analytics fields and skips a
 * null id or type.
 */
package com.zenterel.analytics.events

import com.zenterel.analytics.entities.ContentOwnerType
import com.zenterel.analytics.entities.TrackContentInfo
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

object EventsHelper {

    fun JsonObjectBuilder.mapContentInfo(trackContentInfo: TrackContentInfo) {
        trackContentInfo.id?.let { put("content_id", it) }
        trackContentInfo.type?.let { put("content_type", it.key) }
        // Only company owners emit owner_type and owner_id; school owners add nothing here.
        when (trackContentInfo.ownerType) {
            ContentOwnerType.company -> {
                put("owner_type", "company")
                trackContentInfo.ownerId?.let { put("owner_id", it) }
            }
            else -> {}
        }
        put("is_public", trackContentInfo.public)
        // Non-public content also gets school_id, written as JSON null when schoolId is null.
        if (!trackContentInfo.public) {
            put("school_id", trackContentInfo.schoolId)
        }
    }
}
