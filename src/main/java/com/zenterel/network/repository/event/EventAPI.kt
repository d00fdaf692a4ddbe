/*
 * Declares the Retrofit endpoints for event calls to the mobile service, each a suspend POST whose
 * request object is serialized as the body. Every call returns the raw Retrofit Response, so HTTP
 * status and error bodies reach the caller instead of being thrown as exceptions.
 */
package com.zenterel.network.repository.event

import com.zenterel.core.entities.event.EventDetailResponse
import com.zenterel.core.entities.event.EventListResponse
import com.zenterel.core.entities.event.GetEventListRequest
import com.zenterel.core.entities.event.GetEventRequest
import com.zenterel.core.entities.event.ParseEventUrlRequest
import com.zenterel.core.entities.event.ParseEventUrlResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface EventAPI {

    /**
     * Each endpoint sends this custom content type, so the body converter and server must agree on
     * it.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/ParseEventUrl")
    suspend fun parseEventUrl(@Body data: ParseEventUrlRequest): Response<ParseEventUrlResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/GetEvent")
    suspend fun getEvent(@Body data: GetEventRequest): Response<EventDetailResponse>

    /**
     * Lists events; paging and query values travel inside the request body rather than as URL
     * parameters.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/ListEvents")
    suspend fun getEvenList(@Body data: GetEventListRequest): Response<EventListResponse>
}
