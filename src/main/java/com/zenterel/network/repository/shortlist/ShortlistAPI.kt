/*
 * Retrofit interface of suspend POST calls to the mobile service that list job ads, fetch one ad,
 * or dismiss or save one. Each call returns the raw Response, so callers must check success
 * themselves. Dismiss and save declare a Void body, so only the status is used.
 */
package com.zenterel.network.repository.shortlist

import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.job.JobAdRequestPaged
import com.zenterel.core.entities.job.JobAdResponse
import com.zenterel.core.entities.job.JobOfferDetailedRequest
import com.zenterel.core.entities.job.JobOfferDetailedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ShortlistAPI {
    /**
     * Only the two list calls send this vendor content type; the other three set no header here.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/ListJobAds")
    suspend fun getListJobAds(
        @Body data: EmptyJson = EmptyJson()
    ): Response<JobAdResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/ListSavedJobAds")
    suspend fun getListSavedJobAds(
        @Body data: JobAdRequestPaged
    ): Response<JobAdResponse>

    @POST("zenterel.mobile.v1/MobileService/GetJobAd")
    suspend fun getJobAd(
        @Body jobAdId: JobOfferDetailedRequest
    ): Response<JobOfferDetailedResponse>

    @POST("zenterel.mobile.v1/MobileService/DismissJobAd")
    suspend fun dismissJobAd(
        @Body jobAdId: JobOfferDetailedRequest
    ): Response<Void>

    @POST("zenterel.mobile.v1/MobileService/SaveJobAd")
    suspend fun saveJobAd(
        @Body jobAdId: JobOfferDetailedRequest
    ): Response<Void>
}
