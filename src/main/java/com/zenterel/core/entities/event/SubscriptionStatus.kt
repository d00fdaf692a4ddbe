/*
 * Turns a nullable status string into an enum constant and never throws, because any failed lookup
 * becomes UNDEFINED. The lookup ignores case: "pending" becomes PENDING, while "foo" is logged and
 * returns UNDEFINED.
 */
package com.zenterel.core.entities.event

import java.util.Locale

import timber.log.Timber

enum class SubscriptionStatus {
    NOT_DEFINED,
    MANDATORY_SUB_EVENT,
    PENDING,
    INTERESTED,
    REJECTED,
    CONFIRMED,
    WAITING,
    CANCELLED,
    REGISTRATION_FORBIDDEN,
    UNDEFINED;

    companion object {
        fun fromValue(value: String?): SubscriptionStatus {
            return try {
                // An empty value means NOT_DEFINED; a null value ends up as UNDEFINED without logging
                SubscriptionStatus.valueOf(value?.uppercase(Locale.ROOT)?.ifEmpty { "NOT_DEFINED" }.orEmpty())
            } catch (e: Throwable) {
                // Only a non-null value that matches no constant is logged, so a missing status
                // stays silent.
                value?.let { Timber.e(e, "unknown value : $value") }
                UNDEFINED
            }
        }
    }
}
