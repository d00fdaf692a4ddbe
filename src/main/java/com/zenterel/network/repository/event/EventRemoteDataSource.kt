/*
 * Wraps each EventAPI call in BaseDataSource.getMobileApiResult, which turns the Retrofit Response
 * into a Result. The repository layer calls these methods and never handles Response or the API
 * interface directly.
 */
package com.zenterel.network.repository.event

import com.zenterel.core.entities.event.EventDetailResponse
import com.zenterel.core.entities.event.EventListResponse
import com.zenterel.core.entities.event.GetEventListRequest
import com.zenterel.core.entities.event.GetEventRequest
import com.zenterel.core.entities.event.ParseEventUrlRequest
import com.zenterel.core.entities.event.ParseEventUrlResponse
import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

/**
 * The constructor is internal because EventAPI is internal, so instances can only be built inside
 * this module.
 */
class EventRemoteDataSource internal constructor(private val eventService: EventAPI) : BaseDataSource() {
    suspend fun parseEventUrl(request: ParseEventUrlRequest): Result<ParseEventUrlResponse> =
        getMobileApiResult {
            eventService.parseEventUrl(request)
        }

    /**
     * Internal visibility limits this call to this module, such as EventRepository.getEvent.
     */
    internal suspend fun getEvent(request: GetEventRequest): Result<EventDetailResponse> =
        getMobileApiResult {
            eventService.getEvent(request)
        }

    suspend fun getEventList(request: GetEventListRequest): Result<EventListResponse> =
        getMobileApiResult {
            eventService.getEvenList(request)
        }
}
