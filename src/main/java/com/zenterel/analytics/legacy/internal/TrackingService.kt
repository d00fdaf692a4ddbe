/*
 * Declares the batch-tracking endpoint for Retrofit: it POSTs the serialized EventsPayload as the
 * body, with the visitor id in a visitor_id header.
 */
package com.zenterel.analytics.legacy.internal

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface TrackingService {
    @POST("zenterel.tracking.v2/TrackingService/BatchTrack")
    fun sendEvents(
        @Body eventsPayload: EventsPayload,
        @Header("visitor_id") visitorId: String
    ): Call<Unit>
}
