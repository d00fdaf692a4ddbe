/*
 * Lists the journey stages and turns raw status strings into them, falling back to the unspecified
 * stage when a string matches no constant name.
 */
package com.zenterel.core.entities.profile.journey

import timber.log.Timber

enum class UniversalJourneyStatus {
    UNIVERSAL_JOURNEY_STATUS_UNSPECIFIED,
    UNIVERSAL_JOURNEY_STATUS_KNOW_YOURSELF,
    UNIVERSAL_JOURNEY_STATUS_EXPLORE_MARKET,
    UNIVERSAL_JOURNEY_STATUS_CREATE_OPPORTUNITIES;

    companion object {
        // Unknown values are logged and mapped to UNSPECIFIED
        fun fromValue(value: String): UniversalJourneyStatus {
            return runCatching {
                // valueOf needs the exact, case-sensitive constant name, so "EXPLORE_MARKET"
                // without the prefix throws and falls back.
                UniversalJourneyStatus.valueOf(value)
            }.getOrElse { e ->
                Timber.e(e, "unknown value : $value")
                UNIVERSAL_JOURNEY_STATUS_UNSPECIFIED
            }
        }
    }
}
