/*
 * Enumerates three location kinds, which fromValue matches against strings regardless of case.
 */
package com.zenterel.core.entities.event

import timber.log.Timber

enum class LocationType {

    ADDRESS,
    ONLINE,
    CAMPUS;

    companion object {
        /**
         * Unknown text such as "venue" is logged and becomes ONLINE.
         */
        fun fromValue(value: String): LocationType =
            runCatching { valueOf(value.uppercase()) }
                .onFailure { Timber.e(it, "Unknown value of : $value") }
                .getOrDefault(ONLINE)
    }
}
