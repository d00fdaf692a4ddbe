package com.zenterel.analytics.legacy.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import timber.log.Timber

/**
 * Provide methods for building a JSON object describing the app and the device.
 *
 * Each field takes the value "unknown" when its real value is not available.
 */
internal data class ContextBuilder(
    val context: JsonObject,
) {
    companion object {
        const val unknown = "unknown"

        /**
         * Methods that take some attributes (platform information,
         * app version, etc.) and transforms them into a JSON object.
         */
        fun build(
            packageInformation: PackageInformation,
            context: Context,
            locale: Locale = Locale.getDefault(),
            timeZone: TimeZone = TimeZone.getDefault(),
        ): ContextBuilder {
            // Adding two JsonObjects gives a plain Map, which is wrapped back into a JsonObject
            // below.
            val contextJson = initMapWithVersion(packageInformation) +
                buildJsonObject {
                    put("context_device_manufacturer", Build.MANUFACTURER ?: unknown)
                    put("context_device_type", "Android")
                    put("context_device_model", Build.DEVICE ?: unknown)
                    put("context_device_name", Build.MODEL ?: unknown)
                    put("context_device_id", getDeviceID(context))
                    put("context_os_name", "Android")
                    put("context_os_version", Build.VERSION.RELEASE ?: unknown)
                    // Language and country joined by a hyphen, e.g. "fr-FR". A locale with no
                    // country gives "fr-".
                    put("context_locale", "${locale.language}-${locale.country}")
                    put("context_timezone", timeZone.id ?: unknown)
                }

            return ContextBuilder(JsonObject(contextJson))
        }

        /**
         * If reading the package fields throws NameNotFoundException, all three app fields become
         * "unknown" and the warning is logged.
         */
        private fun initMapWithVersion(packageInformation: PackageInformation) = try {
            buildJsonObject {
                put("context_app_version", packageInformation.version)
                put("context_app_build", packageInformation.build)
                put("context_app_bundle_identifier", packageInformation.bundleIdentifier)
            }
        } catch (nameNo: PackageManager.NameNotFoundException) {
            Timber.w(nameNo)
            buildJsonObject {
                put("context_app_version", unknown)
                put("context_app_build", unknown)
                put("context_app_bundle_identifier", unknown)
            }
        }

        /**
         * Gets the device ID. If one was not
         * previously generated, generates one.
         *
         * @return the device ID (a UUID without curly braces)
         */
        fun getDeviceID(context: Context): String {
            val preferences =
                context.getSharedPreferences("pref_device", Context.MODE_PRIVATE)
            val sharedPreferenceDeviceId =
                preferences.getString("pref_device_id", null)

            // A stored ID is reused, so it stays the same across launches until the "pref_device"
            // preferences are cleared.
            sharedPreferenceDeviceId?.let {
                return it
            } ?: run {
                val deviceIdToUpdate = UUID.randomUUID().toString()
                val editor = preferences.edit()
                editor.putString("pref_device_id", deviceIdToUpdate)
                // apply() writes asynchronously, so the new ID is returned before it is persisted.
                editor.apply()

                return deviceIdToUpdate
            }
        }
    }
}
