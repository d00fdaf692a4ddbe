/*
 * Defines the lifecycle and screen events of the legacy pipeline as one sealed hierarchy. Each
 * subtype carries only its own fields. The shared properties below switch on the subtype to give
 * its wire name, its JSON data and whether a school id goes with it. Every subtype reports the
 * same service, version and context need, so AnalyticsEventPayload.build treats them alike apart
 * from the school trait.
 */
package com.zenterel.analytics.legacy.events

import com.zenterel.analytics.events.TrackContentInfo
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * App lifecycle and screen events: sent by Analytics itself on install, resume and stop, by the
 * main activity once per start (DeviceInfo) and by the screens (ScreenViewed).
 */
sealed class LifecycleEvents : AnalyticsEvent {

    /**
     * Carries no fields, so its data is an empty JSON object.
     */
    class AppInstalled : LifecycleEvents()

    data class ApplicationOpened(val fromBackground: Boolean) : LifecycleEvents()

    class ApplicationBackgrounded : LifecycleEvents()

    data class DeviceInfo(
        val deviceId: String,
        val interfaceStyle: String,
        val systemFontScale: Float,
        val isInversionMode: Boolean,
        val isTalkBackActivated: Boolean,
        val areSystemAnimationsEnabled: Boolean,
        val isZoomEnabled: Boolean
    ) : LifecycleEvents()

    /**
     * Only screenName is required; with neither context nor trackInfo, the data is just the screen
     * key holding screenName.
     */
    data class ScreenViewed(
        val screenName: String,
        val context: String? = null,
        val trackInfo: TrackContentInfo? = null
    ) : LifecycleEvents()

    /**
     * The when has no else branch, so it must cover every subtype. Adding a subtype without a name
     * here fails to compile, and the same holds for data below.
     */
    override val name: String
        get() = when (this) {
            is AppInstalled -> "application_installed"
            is ApplicationOpened -> "application_opened"
            is ApplicationBackgrounded -> "application_backgrounded"
            is DeviceInfo -> "device_info"
            is ScreenViewed -> "screen_viewed"
        }

    override val service: String
        get() = "mobile"

    override val version: String
        get() = "v1"

    /**
     * True for every subtype, so AnalyticsEventPayload.build always attaches the device context to
     * these events.
     */
    override val needContext: Boolean
        get() = true

    /**
     * Install and device events describe the app, not a school, so they go out without one.
     */
    override val needSchoolId: Boolean
        get() = when (this) {
            is AppInstalled, is DeviceInfo -> false
            else -> true
        }

    override val data: JsonObject
        get() = when (this) {
            is AppInstalled -> buildJsonObject { }
            is ApplicationOpened -> buildJsonObject {
                put("from_background", fromBackground)
            }
            is ApplicationBackgrounded -> buildJsonObject { }
            is DeviceInfo -> buildJsonObject {
                put("device_id", deviceId)
                put("interface_style", interfaceStyle)
                put("system_font_scale", systemFontScale)
                put("is_inversion_mode", isInversionMode)
                put("is_talkback_activated", isTalkBackActivated)
                put("are_system_animations_enabled", areSystemAnimationsEnabled)
                put("is_zoom_enabled", isZoomEnabled)
            }
            is ScreenViewed -> buildJsonObject {
                put("screen", screenName)
                // The context key is left out when there is none.
                context?.let { put("context", it) }
                // mapContentInfo receives this builder, so whatever it puts lands in the same data
                // object as the screen key.
                trackInfo?.let { EventsHelper.mapContentInfo(this, it) }
            }
        }
}
