/*
 * These are the outcomes a tracking request reports to its handler.
 */
package com.zenterel.analytics.legacy.internal

internal enum class RequestStatus {
    SENT,
    CORRUPTED,
    RETRY,
}
