/*
 * Keys of the trait map that Analytics keeps and writes to file storage.
 */
package com.zenterel.analytics

import kotlinx.serialization.Serializable

@Serializable
enum class AnalyticsTraits {
    USER_ID,
    SESSION_ID,
    SCHOOL_ID,
    LATEST_VERSION,
    VISITOR_ID,
    LAST_ACTIVITY_DATE,
}
