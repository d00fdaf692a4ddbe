/*
 * Builds request objects from plain arguments, sends them through EventRemoteDataSource, and maps
 * successful responses into app models with Result.map. The event list is the exception and is
 * returned as the raw response type.
 */
package com.zenterel.network.repository.event

import com.zenterel.core.entities.event.EventDetailed
import com.zenterel.core.entities.event.EventListResponse
import com.zenterel.core.entities.event.GetEventListRequest
import com.zenterel.core.entities.event.GetEventRequest
import com.zenterel.core.entities.event.ParseEventUrlRequest
import com.zenterel.core.entities.event.ParsedEventUrl
import com.zenterel.core.entities.event.toModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map

class EventRepository(private val remoteDataSource: EventRemoteDataSource) {

    suspend fun parseEventUrl(url: String): Result<ParsedEventUrl> {
        // The URL is sent unchanged; toModel runs only on the value that map hands it.
        return remoteDataSource.parseEventUrl(ParseEventUrlRequest(url)).map { it.toModel() }
    }

    suspend fun getEvent(id: String): Result<EventDetailed> {
        // Only the event field of the converted response is kept, and anything else in it is
        // dropped.
        return remoteDataSource.getEvent(GetEventRequest(id)).map { it.toModel().event }
    }

    /**
     * Both arguments default to null and are copied into the request unchanged, so calling with no
     * arguments sends a request with neither field set.
     */
    suspend fun getEventList(query: String? = null, pageToken: String? = null) : Result<EventListResponse> {
        val request = GetEventListRequest(page_token = pageToken, query = query)
        return remoteDataSource.getEventList(request)
    }
}
