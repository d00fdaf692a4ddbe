/*
 * Serializable wrapper around a set of event payloads, each held once.
 */
package com.zenterel.analytics.legacy.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class EventsPayload(val events: HashSet<AnalyticsEventPayload>)
