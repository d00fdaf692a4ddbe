/*
 * Declares the Retrofit contract for the home feed, job ads, shortlists, applied posts and company
 * pages, each one a POST to a MobileService route under either the v1 or the v2 mobile prefix.
 * Every method is a suspend function that returns the raw Retrofit Response, so callers must check
 * the status and body themselves. Methods typed Response<Void> report only success or failure
 * through the status code. The configured converter serializes each request body, and most methods
 * replace its content type with a fixed jsonpb media type.
 */
package com.zenterel.network.repository.home

import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.company.CompanyInsightsResponse
import com.zenterel.core.entities.company.GetCompanyInsightsRequest
import com.zenterel.core.entities.company.GetCompanyRequest
import com.zenterel.core.entities.company.GetCompanyResponse
import com.zenterel.core.entities.job.AdFeedPageResponse
import com.zenterel.core.entities.job.AdFeedRequestPaged
import com.zenterel.core.entities.job.AppliedPostRequest
import com.zenterel.core.entities.job.AppliedPostsResponse
import com.zenterel.core.entities.job.FastApplyRequest
import com.zenterel.core.entities.job.JobAdRequestPaged
import com.zenterel.core.entities.job.JobAdResponse
import com.zenterel.core.entities.job.JobOfferDetailedRequest
import com.zenterel.core.entities.job.JobOfferDetailedResponse
import com.zenterel.core.entities.job.LatestJobAdResponse
import com.zenterel.core.entities.job.ParseUrlRequest
import com.zenterel.core.entities.job.ParseUrlResponse
import com.zenterel.core.entities.job.ShortListDetailedRequest
import com.zenterel.core.entities.job.ShortlistAnswerRequest
import com.zenterel.core.entities.job.ShortlistDetailedResponse

import com.zenterel.core.entities.profile.RequestFollowCompany
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface HomeAPI {
    /**
     * Each call sends one paged request and gets back one page of the ad feed, so the caller
     * builds a new request for each further page.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/GetAdFeed")
    suspend fun getAdFeed(@Body data: AdFeedRequestPaged): Response<AdFeedPageResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/GetInsightsInfos")
    suspend fun getCompanyInsights(@Body data: GetCompanyInsightsRequest): Response<CompanyInsightsResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/ListAppliedPosts")
    suspend fun appliedPosts(@Body data: AppliedPostRequest): Response<AppliedPostsResponse>

    @POST("zenterel.mobile.v1/MobileService/GetShortlist")
    suspend fun getShortlistAd(@Body shortlistID: ShortListDetailedRequest): Response<ShortlistDetailedResponse>

    /**
     * Accept and reject take the same request type, so only the route decides which answer is
     * recorded.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/AcceptShortlist")
    suspend fun acceptShortlist(@Body data: ShortlistAnswerRequest): Response<Void>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/RejectShortlist")
    suspend fun rejectShortlist(@Body data: ShortlistAnswerRequest): Response<Void>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/GetCompany")
    suspend fun getCompany(@Body data: GetCompanyRequest): Response<GetCompanyResponse>

    /**
     * This method shares its request and response types with getListSavedJobAds, and only the
     * route tells the two lists apart.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/ListJobAds")
    suspend fun getListJobAds(@Body data: JobAdRequestPaged): Response<JobAdResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/ListJobAlertPosts")
    suspend fun getLatestJobs(@Body body: EmptyJson = EmptyJson()): Response<LatestJobAdResponse>

    /**
     * Dismiss, get and save all take the same JobOfferDetailedRequest and none of them sets the
     * jsonpb header.
     */
    @POST("zenterel.mobile.v1/MobileService/DismissJobAd")
    suspend fun dismissJobAd(@Body jobAdId: JobOfferDetailedRequest): Response<Void>

    @POST("zenterel.mobile.v1/MobileService/GetJobAd")
    suspend fun getJobAd(@Body jobAdId: JobOfferDetailedRequest): Response<JobOfferDetailedResponse>

    @POST("zenterel.mobile.v1/MobileService/SaveJobAd")
    suspend fun saveJobAd(@Body jobAdId: JobOfferDetailedRequest): Response<Void>

    /**
     * The result is Response<Void>, so a successful apply shows only in the status code.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/FastApply")
    suspend fun fastApply(@Body data: FastApplyRequest): Response<Void>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/ParseUrl")
    suspend fun parseUrl(@Body data: ParseUrlRequest): Response<ParseUrlResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/ListSavedJobAds")
    suspend fun getListSavedJobAds(@Body data: JobAdRequestPaged): Response<JobAdResponse>

    /**
     * The same routes as ProfileAPI's, for the job details screen.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/FollowCompany")
    suspend fun followCompany(@Body data: RequestFollowCompany): Response<Void>

    /**
     * This method takes the same body as followCompany, and the route alone picks the unfollow
     * action.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/UnfollowCompany")
    suspend fun unfollowCompany(@Body data: RequestFollowCompany): Response<Void>
}
