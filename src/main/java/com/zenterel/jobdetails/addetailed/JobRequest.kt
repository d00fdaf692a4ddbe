/*
 * Loads a detailed ad by branching on the view data's subtype, so job ads and shortlist ads each
 * go to their own view model loader.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.DetailedAdViewData

internal suspend fun JobDetailViewModel.jobRequest(data: DetailedAdViewData) =
    when (data) {
        is DetailedAdViewData.DetailedJobViewData -> {
            getJobAdDetailed(
                jobAdId = data.id,
                matchingCriteria = data.matchedCriteria
            )
        }
        is DetailedAdViewData.DetailedShortlistViewData -> {
            // Only the id is passed for shortlist ads, and no matched criteria.
            getShortlistAdDetailed(adId = data.id)
        }
    }
