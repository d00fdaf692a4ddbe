/*
 * Fields of a trackable event; Analytics passes each event with the current traits to
 * AnalyticsEventPayload.build.
 */
package com.zenterel.analytics

import kotlinx.serialization.json.JsonObject

interface AnalyticsEvent {
    val name: String
    val needContext: Boolean
    val needSchoolId: Boolean
    val service: String
    val version: String
    val data: JsonObject
}
