/*
 * Defines the tracking operations the main view model calls: a maintenance check and listener on
 * feature toggles, storing analytics ids, identify calls, activity lifecycle forwarding, and
 * install, device, notification and universal-link events.
 */
package com.zenterel.zenterel

import com.zenterel.analytics.entities.Country
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.core.RedirectionManager
import com.zenterel.core.entities.appevent.UTMs
import com.zenterel.core.entities.profile.Profile

interface MainVMTracking {
    fun isPlatformInMaintenance() : Boolean
    fun disableLegacyAnalytics(trackingEnabled: Boolean)
    fun saveAnalyticsIds(profile: Profile)
    fun trackInstallation()
    fun onTogglesUpdated(onUpdate: () -> Unit)
    fun trackDeviceInfo(deviceInfo: LifecycleEvents.DeviceInfo)
    fun onActivityResumed()
    fun onActivityStart()
    fun onActivityStopped()
    fun trackIdentify(country: Country)
    /**
     * The UTM parameters default to null here, and Kotlin overrides inherit these defaults, so
     * callers of any implementation may omit them.
     */
    fun trackNotificationOpened(
        notificationType: String?, notificationId: String,
        clickAction: String?, utmSource: String? = null, utmMedium: String? = null,
        utmCampaign: String? = null, utmContent: String? = null
    )
    fun trackUniversalLinkOpened(
        key: RedirectionManager.RedirectionKey,
        utms: UTMs,
        contentId: String?
    )
}
