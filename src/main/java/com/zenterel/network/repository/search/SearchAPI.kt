/*
 * Declares the Retrofit calls for job search. Each method posts a body to one MobileService route
 * and returns the raw Response. searchJobAds needs a request, while the saved-jobs and filter
 * calls default to an EmptyJson body.
 */
package com.zenterel.network.repository.search

import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.filter.SearchFilterResponse
import com.zenterel.core.entities.job.SavedJobAdsResponse
import com.zenterel.core.entities.job.SearchAdRequest
import com.zenterel.core.entities.job.SearchAdResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SearchAPI {
    /**
     * The SearchAdRequest is sent as the body; HTTP failures come back in the Response rather than
     * as exceptions.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/SearchJobAd")
    suspend fun searchJobAds(@Body data: SearchAdRequest): Response<SearchAdResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/ListSavedActiveJobAdsIds")
    suspend fun getSavedJobs(@Body data: EmptyJson = EmptyJson()): Response<SavedJobAdsResponse>

    /**
     * Uses a v2 route while the other two methods use v1.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/GetJobSearchFilters")
    suspend fun getJobSearchFilters(@Body data : EmptyJson = EmptyJson()): Response<SearchFilterResponse>
}
