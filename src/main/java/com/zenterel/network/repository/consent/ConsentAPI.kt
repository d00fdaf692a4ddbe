/*
 * Declares the Retrofit call that posts a consent status to the consent service's upsert endpoint
 * and returns a response with no body.
 */
package com.zenterel.network.repository.consent

import com.zenterel.core.entities.consent.ConsentEvent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ConsentAPI {
    /**
     * Sets a vendor-specific JSON content type on every upsert request.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.consent.v2alpha1/ConsentService/UpsertConsent")
    suspend fun upsertConsent(@Body data: ConsentEvent.ConsentStatus): Response<Void>
}
