/*
 * Saves the job ad with the given id through the home repository.
 */
package com.zenterel.jobdetails.addetailed

internal suspend fun JobDetailViewModel.saveJobRequest(jobId: String) =
    homeRepository.saveJobAd(jobId)
