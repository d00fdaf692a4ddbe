/*
 * Turns data-source results into core model types through the map extension, while save and
 * dismiss results pass through unchanged.
 */
package com.zenterel.network.repository.shortlist

import com.zenterel.core.entities.job.toModel
import com.zenterel.core.entities.job.toPageModel
import com.zenterel.core.utils.map

class ShortlistRepository(private val dataSource: ShortlistRemoteDataSource) {

    /**
     * Each job_ads entry becomes a model through toModel.
     */
    suspend fun getJobListAd()
     = dataSource.getListJobAds().map { jobAds -> jobAds.job_ads.map { accountResponse -> accountResponse.toModel() } }

    suspend fun getSavedJobListAd(token: String? = null)
     = dataSource.getListSavedJobAds(token).map { accountResponse -> accountResponse.toPageModel() }

    /**
     * job_ad is nullable, so the mapped value is null when the response has no ad.
     */
    suspend fun getJobAd(jobAdId: String)
    = dataSource.getJobAd(jobAdId).map { jobAdResponse -> jobAdResponse.job_ad?.toModel() }

    suspend fun saveJobAd(jobAdId: String)
    = dataSource.saveJobAd(jobAdId)

    suspend fun dismissJobAd(jobAdId: String)
    = dataSource.dismissJobAd(jobAdId)
}
