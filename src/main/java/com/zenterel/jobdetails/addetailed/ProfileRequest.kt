/*
 * Loads the current profile by delegating to the view model's getProfile.
 */
package com.zenterel.jobdetails.addetailed

internal suspend fun JobDetailViewModel.profileRequest() = getProfile()
