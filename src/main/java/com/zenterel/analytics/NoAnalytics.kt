package com.zenterel.analytics

/**
 * Every call does nothing: no events are queued, stored or sent, and no timer starts.
 */
class NoAnalytics : AnalyticsType {
    override fun track(event: AnalyticsEvent) {
        // DO NOTHING
    }

    override fun update(trait: AnalyticsTraits, value: String) {
        // DO NOTHING
    }

    override fun resetTraits() {
        // DO NOTHING
    }

    override fun trackInstallation() {
        // DO NOTHING
    }

    override fun onActivityStart() {
        // DO NOTHING
    }

    override fun onActivityResumed() {
        // DO NOTHING
    }

    override fun onActivityStopped() {
        // DO NOTHING
    }
}
