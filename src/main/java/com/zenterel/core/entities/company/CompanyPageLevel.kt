/*
 * Turns a raw page-level string into an enum value, falling back to NONE for null or unknown
 * input.
 */
package com.zenterel.core.entities.company

import timber.log.Timber

enum class CompanyPageLevel {

    NONE,

    /**
     * A company page lite.
     */
    LITE,

    /**
     * A company page full.
     */
    FULL;

    companion object {

        fun fromValue(value: String?): CompanyPageLevel {
            return value?.let { raw ->
                try {
                    // Uppercasing makes matching case-insensitive, so "lite" becomes LITE; an
                    // unmatched string throws, is logged, and yields NONE.
                    valueOf(raw.uppercase())
                } catch (t: Throwable) {
                    Timber.e(t, "unknown value : $raw")
                    NONE
                }
            } ?: NONE
        }
    }
}
