/*
 * Maps a status string onto fixed enum constants, falling back to REGISTRATION_STATUS_UNDEFINED
 * when the string matches no constant.
 */
package com.zenterel.core.entities.event

import timber.log.Timber

enum class RegistrationStatus {
    REGISTRATION_STATUS_UNDEFINED,
    REGISTRATION_STATUS_NOT_OPENED,
    REGISTRATION_STATUS_OPENED,
    REGISTRATION_STATUS_CLOSED;

    companion object {
        fun fromValue(value: String?): RegistrationStatus {
            return try {
                // Upper-casing makes matching case-insensitive: "registration_status_opened" gives
                // REGISTRATION_STATUS_OPENED. A null value becomes "", which valueOf rejects.
                valueOf(value?.uppercase() ?: "")
            } catch (t: Throwable) {
                // Only unmatched non-null values are logged; null falls back silently.
                if (value != null) {
                    Timber.e(t, "unknown value of $value")
                }
                REGISTRATION_STATUS_UNDEFINED
            }
        }
    }
}
