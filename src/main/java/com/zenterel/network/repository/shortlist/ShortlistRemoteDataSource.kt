/*
 * Wraps each ShortlistAPI call in a BaseDataSource helper so callers get wrapped results instead
 * of raw service responses. Reads go through getMobileApiResult, while save and dismiss use
 * getEmptyMobileApiResult.
 */
package com.zenterel.network.repository.shortlist

import com.zenterel.core.entities.job.JobAdRequestPaged
import com.zenterel.core.entities.job.JobOfferDetailedRequest
import com.zenterel.network.utils.BaseDataSource

class ShortlistRemoteDataSource(
    private val service: ShortlistAPI) : BaseDataSource(){

    suspend fun getListJobAds() = getMobileApiResult{
        service.getListJobAds()
    }

    /**
     * The token, possibly null, is sent unchanged together with the fixed PAGE_SIZE in a
     * JobAdRequestPaged.
     */
    suspend fun getListSavedJobAds(token : String?)
        = getMobileApiResult {
            service.getListSavedJobAds(JobAdRequestPaged(PAGE_SIZE, token))
    }

    suspend fun getJobAd(jobAdId: String)
            = getMobileApiResult {
        service.getJobAd(JobOfferDetailedRequest(jobAdId))
    }

    suspend fun saveJobAd(jobAdId: String)
            = getEmptyMobileApiResult {
        service.saveJobAd(JobOfferDetailedRequest(jobAdId))
    }

    suspend fun dismissJobAd(jobAdId: String)
    = getEmptyMobileApiResult {
        service.dismissJobAd(JobOfferDetailedRequest(jobAdId))
    }

    companion object{
        /**
         * Every saved-ads page request asks for 10 items.
         */
        private const val PAGE_SIZE = 10
    }
}
