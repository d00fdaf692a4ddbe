/*
 * Tracking surface: Analytics implements it, and NoAnalytics implements every method as a no-op.
 */
package com.zenterel.analytics

interface AnalyticsType {
    fun track(event: AnalyticsEvent)
    fun update(trait: AnalyticsTraits, value: String)
    fun resetTraits()
    fun trackInstallation()
    fun onActivityStart()
    fun onActivityResumed()
    fun onActivityStopped()
}
