package com.zenterel.analytics.legacy

import com.zenterel.analytics.legacy.events.AnalyticsEvent

/**
 * Shared by the live tracker and NoAnalytics; passing true to disableAnalytics turns tracking on.
 */
interface AnalyticsType {
    fun track(event: AnalyticsEvent)
    fun update(trait: AnalyticsTraits, value: String)
    fun trackInstallation()
    fun resetTraits()

    /**
     * Déclenche les évènements automatiques (ouverture, background … )
     * seulement si le tracking est actif
     * @param trackingEnabled state of appTracking
     */
    fun disableAnalytics(trackingEnabled: Boolean)

    fun onActivityStart()
    fun onActivityResumed()
    fun onActivityStopped()
}
