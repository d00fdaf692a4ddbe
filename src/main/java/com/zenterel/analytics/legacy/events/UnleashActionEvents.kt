/*
 * Describes flag-evaluation impressions, with Impression as the only case, sent to the
 * "feature_flag" service without context but with a school id. The data getter turns an Impression
 * into a flat JSON payload that always includes the platform string "android". The variant key
 * appears only when a variant exists.
 */
package com.zenterel.analytics.legacy.events

import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Events sent by the feature flag clients when a flag is evaluated.
 */
sealed class UnleashActionEvents : AnalyticsEvent {

    data class Impression(
        val flagType: FlagType,
        val featureName: String,
        val isEnabled: Boolean,
        val variant: String?
    ): UnleashActionEvents() {

        enum class FlagType {
            ENABLED, VARIANT
        }
    }

    override val name: String
        get() {
            return when (this) {
                is Impression -> "unleash_impression"
            }
        }

    override val service: String
        get() = "feature_flag"

    override val version: String
        get() = "v1"

    override val needContext: Boolean
        get() = false

    override val needSchoolId: Boolean
        get() = true

    override val data: JsonObject
        get() {
            return when (this) {
                is Impression -> buildJsonObject {
                    // Locale.ROOT keeps the lowercasing independent of the device locale, so
                    // VARIANT always becomes "variant" and ENABLED becomes "enabled".
                    put("flag_type", flagType.name.lowercase(Locale.ROOT))
                    put("platform", "android")
                    put("is_enabled", isEnabled)
                    put("feature_name", featureName)
                    // A null variant leaves the key out entirely instead of writing a JSON null.
                    variant?.let { put("variant", it) }
                }
            }
        }

}
