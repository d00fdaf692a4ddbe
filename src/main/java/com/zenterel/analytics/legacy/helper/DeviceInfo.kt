/*
 * Gathers display and accessibility settings from the Android system into one
 * LifecycleEvents.DeviceInfo record. A separate private reader handles each setting, and
 * getDeviceInfoAnalytics calls them all inside one try. A Throwable from any reader, or from
 * ContextBuilder.getDeviceID, is logged and produces null rather than a partly filled record.
 */
package com.zenterel.analytics.legacy.helper

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.internal.ContextBuilder
import timber.log.Timber

object DeviceInfo {

    fun getDeviceInfoAnalytics(context: Context): LifecycleEvents.DeviceInfo? {
        return try {
            LifecycleEvents.DeviceInfo(
                deviceId = ContextBuilder.getDeviceID(context),
                interfaceStyle = getInterfaceStyle(context),
                systemFontScale = getSystemFontScale(context),
                isInversionMode = isInversionModeEnabled(context),
                isTalkBackActivated = isTalkBackActivated(context),
                areSystemAnimationsEnabled = areSystemAnimationsEnabled(context),
                isZoomEnabled = isSystemZoomEnabled(context)
            )
        } catch (ex: Throwable) {
            Timber.e(ex)
            null
        }
    }

    private fun isInversionModeEnabled(context: Context): Boolean {
        return try {
            // Reads the secure color-inversion flag. Only the value 1 counts as enabled.
            Settings.Secure.getInt(
                context.contentResolver,
                "accessibility_display_inversion_enabled"
            ) == 1
        } catch (ex: Settings.SettingNotFoundException) {
            Timber.i(ex)
            // When the secure setting does not exist, the code falls back to the System
            // "high_contrast" value, and a missing value defaults to 0, which means false.
            Settings.System.getInt(context.contentResolver, "high_contrast", 0) == 1
        }
    }

    private fun areSystemAnimationsEnabled(context: Context): Boolean {
        val animatorDurationScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
        val transitionAnimationScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE,
            1f
        )

        // Animations count as enabled only when both scales are non-zero. An absent setting
        // defaults to 1f, so it counts as enabled. For example, an animator scale of 0.5 with a
        // transition scale of 0 gives false.
        return animatorDurationScale != 0f && transitionAnimationScale != 0f
    }

    /** Determines the state of the secure Settings value for the zoom display magnification
     * on this device.
     *
     * @param context: Clients Application Context
     *
     * @return true if the zoom display magnification is enabled on this device
     */
    private fun isSystemZoomEnabled(context: Context): Boolean {
        // This stays false when the setting is absent, because the exception is caught and logged
        // at info level.
        var isEnabled = false
        try {
            isEnabled = Settings.Secure.getInt(
                context.contentResolver,
                "accessibility_display_magnification_enabled"
            ) == 1
        } catch (ex: Settings.SettingNotFoundException) {
            Timber.i(ex)
        }
        return isEnabled
    }


    /**
     * Return true if accessibility service (such as TalkBack) which is likely to use touch exploration is enabled.
     */
    private fun isTalkBackActivated(context: Context): Boolean {
        // The cast is an unchecked as cast. If the service came back null, it would throw, and the
        // caller's catch would turn that into a null DeviceInfo.
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return am.isTouchExplorationEnabled
    }

    private fun getInterfaceStyle(context: Context): String {
        // The mask keeps only the night-mode bits of uiMode and discards the other bits.
        val currentUiMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (currentUiMode) {
            Configuration.UI_MODE_NIGHT_YES -> "dark"
            // Any other value, such as UI_MODE_NIGHT_UNDEFINED, maps to "unspecified".
            Configuration.UI_MODE_NIGHT_NO -> "light"
            else -> "unspecified"
        }
    }

    private fun getSystemFontScale(context: Context): Float {
        // The value is the raw user text-size multiplier, for example 1.0 at the default size or
        // higher for larger text.
        return context.resources.configuration.fontScale
    }
}
