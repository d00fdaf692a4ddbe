/*
 * Turns a status-type string into an enum constant, ignoring case, so "email" gives EMAIL. Any
 * unmatched text is logged and gives NONE instead of throwing.
 */
package com.zenterel.core.entities.event

import java.util.Locale

import timber.log.Timber

enum class SubscriptionType {
    ZENTEREL_INVITE,
    EXTERNAL_WEBSITE,
    EMAIL,
    NONE;

    companion object {
        fun fromValue(value: String): SubscriptionType {
            return try {
                // Locale.ROOT keeps uppercasing the same whatever the device locale is, so the
                // names still match the constants.
                SubscriptionType.valueOf(value.uppercase(Locale.ROOT))
            } catch (e: Throwable) {
                Timber.e(e, "unknown value : $value")
                NONE
            }
        }
    }
}
