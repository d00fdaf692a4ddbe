/*
 * Declares save, load and delete operations for traits and event payloads as separate pairs; both
 * load operations return nullable results.
 */
package com.zenterel.analytics.legacy.internal

import com.zenterel.analytics.legacy.AnalyticsTraits
import java.util.EnumMap

internal interface FileStorageType {
    fun saveTraits(traits: EnumMap<AnalyticsTraits, String>)
    fun saveEvents(events: HashSet<AnalyticsEventPayload>)
    fun loadTraits(): EnumMap<AnalyticsTraits, String>?
    fun loadEvents(): HashSet<AnalyticsEventPayload>?
    fun deleteTraits()
    fun deleteEvents()
}
