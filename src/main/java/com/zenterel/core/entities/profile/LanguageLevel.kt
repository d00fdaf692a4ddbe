/*
 * Serializable enum of five levels, with a lookup that turns an exact constant name into a level,
 * or into null.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
enum class LanguageLevel {
    ELEMENTARY,
    LIMITED,
    PROFESSIONAL,
    FULL_PROFESSIONAL,
    NATIVE;

    companion object {

        fun fromValue(value: String?): LanguageLevel? {
            return try {
                value?.let {
                    // valueOf matches case-sensitively, so "native" lands in the catch and returns
                    // null.
                    valueOf(value)
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "unknown value : $value")
                null
            }
        }
    }
}
