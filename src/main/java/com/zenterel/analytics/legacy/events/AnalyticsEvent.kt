/*
 * Contract for an analytics event: name, JSON payload, service, version and two requirement flags.
 */
package com.zenterel.analytics.legacy.events

import kotlinx.serialization.json.JsonObject

interface AnalyticsEvent {
    val name: String
    val data: JsonObject
    val service: String
    val version: String
    val needContext: Boolean
    val needSchoolId: Boolean
}
