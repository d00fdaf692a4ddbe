/*
 * Forwards dismissing a job ad to the view model's home repository.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.utils.Result

suspend fun JobDetailViewModel.dismissJobAd(jobId: String): Result<Void> {
  return homeRepository.dismissJobAd(jobId)
}
