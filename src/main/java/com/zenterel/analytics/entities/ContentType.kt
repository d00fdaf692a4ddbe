/*
 * Kinds of tracked content; EventsHelper sends the key as content_type.
 */
package com.zenterel.analytics.entities

import kotlinx.serialization.Serializable

@Serializable
enum class ContentType(
    val key: String
) {
    shortlist("shortlist"),
    event("event"),
    job_offer("job_offer")
}
