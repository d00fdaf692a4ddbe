/*
 * Keeps tracked events and trait updates in public in-memory fields, while the installation,
 * opt-out and activity lifecycle callbacks do nothing.
 */
package com.zenterel.analytics.legacy.internal

import com.zenterel.analytics.legacy.AnalyticsTraits
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.AnalyticsEvent
import java.util.EnumMap
import java.util.HashSet

internal class AnalyticsMock: AnalyticsType {
    /**
     * A set, so tracking an event equal to one already held keeps a single copy.
     */
    var events: HashSet<AnalyticsEvent> = HashSet()

    var traits: EnumMap<AnalyticsTraits, String> = EnumMap(AnalyticsTraits::class.java)

    override fun trackInstallation() {

    }

    override fun track(event: AnalyticsEvent) {
        events.add(event)
    }

    override fun update(trait: AnalyticsTraits, value: String) {
        // A later value for the same trait replaces the earlier one.
        traits[trait] = value
    }

    override fun resetTraits() {
        traits.clear()
    }

    override fun disableAnalytics(trackingEnabled: Boolean) {

    }

    override fun onActivityStart() {

    }

    override fun onActivityResumed() {

    }

    override fun onActivityStopped() {

    }
}
