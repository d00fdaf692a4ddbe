/*
 * Wraps each HomeAPI call for the home screen data (job ads, the ad feed, saved ads, shortlists,
 * company details, applications) in a suspend method that returns a Result. Each method builds a
 * request object from its arguments and passes a lambda that calls the service to a helper from
 * BaseDataSource. Calls whose answer is read use getMobileApiResult, and calls typed Result<Void>
 * use getEmptyMobileApiResult. The only state is the injected service, so the methods can be
 * called in any order.
 */
package com.zenterel.network.repository.home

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
import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

class HomeRemoteDataSource(private val service: HomeAPI) : BaseDataSource() {

    /**
     * The page token is passed through unchanged, and null is allowed. The page size is always
     * PAGE_SIZE, so each call asks for 10 items.
     */
    suspend fun getListJobAds(token: String?): Result<JobAdResponse> {
        return getMobileApiResult {
            service.getListJobAds(JobAdRequestPaged(PAGE_SIZE, token))
        }
    }

    /**
     * Pages the same way as getListJobAds, with PAGE_SIZE and the caller's token, but uses its own
     * request type and returns its own response type.
     */
    suspend fun getAdFeed(token: String?): Result<AdFeedPageResponse> {
        return getMobileApiResult {
            service.getAdFeed(AdFeedRequestPaged(PAGE_SIZE, token))
        }
    }

    suspend fun getListSavedJobAds(token: String?): Result<JobAdResponse> {
        return getMobileApiResult {
            service.getListSavedJobAds(JobAdRequestPaged(PAGE_SIZE, token))
        }
    }

    suspend fun getJobAd(jobAdId: String): Result<JobOfferDetailedResponse> {
        return getMobileApiResult {
            service.getJobAd(JobOfferDetailedRequest(jobAdId))
        }
    }

    /**
     * Reuses the JobOfferDetailedRequest built by getJobAd, wrapping only the id. The Void result
     * leaves the caller nothing to read beyond the outcome of the Result.
     */
    suspend fun saveJobAd(jobAdId: String): Result<Void> {
        return getEmptyMobileApiResult {
            service.saveJobAd(JobOfferDetailedRequest(jobAdId))
        }
    }

    suspend fun getCompanyDetails(companyId: String): Result<GetCompanyResponse> {
        return getMobileApiResult {
            service.getCompany(GetCompanyRequest(companyId))
        }
    }

    suspend fun getCompanyInsights(companyName: String): Result<CompanyInsightsResponse> {
        return getMobileApiResult {
            service.getCompanyInsights(GetCompanyInsightsRequest(companyName))
        }
    }


    /**
     * Builds the same request as getJobAd and saveJobAd. Only the service endpoint differs.
     */
    suspend fun dismissJobAd(jobAdId: String): Result<Void> {
        return getEmptyMobileApiResult {
            service.dismissJobAd(JobOfferDetailedRequest(jobAdId))
        }
    }

    suspend fun getShortlistAd(shortlistAdId: String): Result<ShortlistDetailedResponse> {
        return getMobileApiResult {
            service.getShortlistAd(ShortListDetailedRequest(shortlistAdId))
        }
    }

    /**
     * acceptShortlist and rejectShortlist build an identical ShortlistAnswerRequest. Which
     * endpoint is called is the only thing that separates an accept from a reject.
     */
    suspend fun acceptShortlist(adAdId: String): Result<Void> {
        return getEmptyMobileApiResult {
            service.acceptShortlist(ShortlistAnswerRequest(adAdId))
        }
    }

    suspend fun rejectShortlist(adAdId: String): Result<Void> {
        return getEmptyMobileApiResult {
            service.rejectShortlist(ShortlistAnswerRequest(adAdId))
        }
    }

    suspend fun parseUrl(url: String): Result<ParseUrlResponse> {
        return getMobileApiResult {
            service.parseUrl(ParseUrlRequest(url))
        }
    }

    /**
     * All attachment fields default to null. For example, fastApply("42") sends the id "42" with a
     * null file name, a null file content and a null cover letter.
     */
    suspend fun fastApply(
        jobAdId: String,
        fileName: String? = null,
        fileContent: String? = null,
        coverLetterText: String? = null
    ): Result<Void> {
        return getEmptyMobileApiResult {
            service.fastApply(FastApplyRequest(jobAdId, fileName, fileContent, coverLetterText))
        }
    }

    /**
     * Only page_token is set, by name. Every other field keeps AppliedPostRequest's own defaults,
     * so PAGE_SIZE is not sent here, unlike the other paged calls.
     */
    suspend fun appliedPosts(token: String?): Result<AppliedPostsResponse> {
        return getMobileApiResult {
            service.appliedPosts(AppliedPostRequest(page_token = token))
        }
    }
    /**
     * Follow and unfollow wrap the id in the same RequestFollowCompany. The endpoint alone decides
     * the action.
     */
    suspend fun followCompany(companyId: String): Result<Void> =
        getEmptyMobileApiResult { service.followCompany(RequestFollowCompany(companyId)) }

    suspend fun unfollowCompany(companyId: String): Result<Void> =
        getEmptyMobileApiResult { service.unfollowCompany(RequestFollowCompany(companyId)) }

    /**
     * Takes no arguments and builds no request, so this call has no paging or token.
     */
    suspend fun getLatestJobs(): Result<LatestJobAdResponse> {
        return getMobileApiResult {
            service.getLatestJobs()
        }
    }
    companion object {
        /**
         * This page size is shared by getListJobAds, getAdFeed and getListSavedJobAds. Changing it
         * changes all three requests at once.
         */
        private const val PAGE_SIZE = 10
    }
}
