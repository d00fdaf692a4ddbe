/*
 * Implements AnalyticsType with every method left empty, so callers can use it without checking
 * whether analytics exists.
 */
package com.zenterel.analytics.legacy

import com.zenterel.analytics.legacy.events.AnalyticsEvent

class NoAnalytics : AnalyticsType {

    override fun track(event: AnalyticsEvent) {}

    override fun update(trait: AnalyticsTraits, value: String) {}

    override fun trackInstallation() {}

    override fun resetTraits() {}

    override fun onActivityStart() {}

    override fun onActivityResumed() {}

    override fun onActivityStopped() {}

    override fun disableAnalytics(trackingEnabled: Boolean) {}
}
