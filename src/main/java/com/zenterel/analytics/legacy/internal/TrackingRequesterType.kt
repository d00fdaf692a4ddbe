/*
 * Sends a visitor's event set asynchronously and reports the outcome through a RequestStatus
 * callback.
 */
package com.zenterel.analytics.legacy.internal

import retrofit2.Call

internal interface TrackingRequesterType {
    fun sendEvents(
        visitorId: String,
        events: HashSet<AnalyticsEventPayload>,
        handler: (RequestStatus) -> Unit
    ): Call<Unit>
}
