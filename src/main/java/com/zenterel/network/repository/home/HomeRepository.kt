/*
 * Wraps a remote data source for job ads, feeds, companies, shortlists, URL parsing and
 * applications, converting each successful payload into a domain model with Result.map. Saving and
 * dismissing also update the shared list of saved ad ids in the local cache, but only after the
 * server call has succeeded. The detailed job lookup treats a successful response with no job as a
 * not-found error. Callers therefore always receive a non-null job on success.
 */
package com.zenterel.network.repository.home

import com.zenterel.core.entities.company.CompanyAdditionalDetails
import com.zenterel.core.entities.company.CompanyInsights
import com.zenterel.core.entities.company.toModel
import com.zenterel.core.entities.job.AdFeedPage
import com.zenterel.core.entities.job.AppliedPosts
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.JobAdPage
import com.zenterel.core.entities.job.ParsedUrl
import com.zenterel.core.entities.job.ShortlistDetailed
import com.zenterel.core.entities.job.toModel
import com.zenterel.core.entities.job.toPageModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map
import com.zenterel.network.cache.LocalCache

/**
 * The cache defaults to the LocalCache object, so every repository built without an explicit cache
 * shares the same saved-ads list.
 */
class HomeRepository constructor(
    private val dataSource: HomeRemoteDataSource,
    private val cache: LocalCache = LocalCache
) {

    /**
     * The three list calls share one shape: fetch by the optional token, then convert with
     * toPageModel, forwarding withMatchedCriteria as given.
     */
    suspend fun getJobListAd(
        token: String? = null,
        withMatchedCriteria: Boolean = true
    ): Result<JobAdPage> = dataSource.getListJobAds(token).map {
        it.toPageModel(withMatchedCriteria)
    }

    suspend fun getAdFeed(
        token: String? = null,
        withMatchedCriteria: Boolean = true
    ): Result<AdFeedPage> = dataSource.getAdFeed(token).map {
        it.toPageModel(withMatchedCriteria)
    }

    suspend fun getSavedJobListAd(
        token: String? = null,
        withMatchedCriteria: Boolean = true
    ): Result<JobAdPage> = dataSource.getListSavedJobAds(token).map {
        it.toPageModel(withMatchedCriteria)
    }

    suspend fun getJobAd(jobAdId: String): Result<JobAdDetailed> =
        dataSource.getJobAd(jobAdId).map { jobAdDetailedResponse ->
            jobAdDetailedResponse.job_ad?.toModel()
        }.run {
            // A success whose job_ad is missing becomes an error with code 404, so the
            // force-unwrap below only ever runs on a success with non-null data.
            if (this is Result.Success && data == null) {
                Result.Error(ERROR_NOT_FOUND, "No job found")
            } else {
                map { job ->
                    job!!
                }
            }
        }

    suspend fun getCompanyDetails(companyId: String): Result<CompanyAdditionalDetails> =
        dataSource.getCompanyDetails(companyId).map { it.toModel() }

    suspend fun getCompanyInsights(companyName: String): Result<CompanyInsights?> =
        dataSource.getCompanyInsights(companyName).map { it.toModel() }

    suspend fun saveJobAd(jobAdId: String) =
        dataSource.saveJobAd(jobAdId).also { result ->
            if (result is Result.Success) {
                // Nothing is recorded when savedJobAdsList is null, and a failed save leaves the
                // cache untouched.
                cache.savedJobAdsList?.add(jobAdId)
            }
        }

    suspend fun dismissJobAd(jobAdId: String) =
        dataSource.dismissJobAd(jobAdId).also { result ->
            if (result is Result.Success) {
                // Removing runs only after a successful dismiss, keeping the cached list in step
                // with the server.
                cache.savedJobAdsList?.remove(jobAdId)
            }
        }

    /** The job details screen's names for saveJobAd and dismissJobAd (dismissing a saved job unsaves it). */
    suspend fun saveJob(jobAdId: String) = saveJobAd(jobAdId)

    /**
     * Goes through dismissJobAd, so a successful unsave also drops the id from the cached saved
     * list.
     */
    suspend fun unSaveJob(jobAdId: String) = dismissJobAd(jobAdId)

    suspend fun followCompany(companyId: String) = dataSource.followCompany(companyId)

    suspend fun unfollowCompany(companyId: String) = dataSource.unfollowCompany(companyId)

    suspend fun getShortlistAd(shorlistAdId: String): Result<ShortlistDetailed> =
        dataSource.getShortlistAd(shorlistAdId).map { it.toModel() }

    suspend fun acceptShortlist(adId: String) =
        dataSource.acceptShortlist(adId)

    suspend fun rejectShortlist(adId: String) =
        dataSource.rejectShortlist(adId)

    suspend fun parseUrl(url: String): Result<ParsedUrl> = dataSource.parseUrl(url).map { it.toModel() }

    suspend fun fastApply(
        jobAdId: String,
        fileName: String? = null,
        fileContent: String? = null,
        coverLetterText: String? = null
    ) = dataSource.fastApply(jobAdId, fileName, fileContent, coverLetterText)

    suspend fun appliedPosts(token: String?): Result<AppliedPosts> =
        dataSource.appliedPosts(token).map { it.toModel() }

    suspend fun getLatestJobs(): Result<List<JobAd>> =
        dataSource.getLatestJobs().map {
            it.job_ads.map { jobAdLight ->
                jobAdLight.toModel(true)
            }
        }

    private companion object {
        /**
         * The only use is the not-found error that getJobAd builds for a missing job.
         */
        @Deprecated("use HttpStatusCode.NotFound")
        private const val ERROR_NOT_FOUND = 404
    }
}
