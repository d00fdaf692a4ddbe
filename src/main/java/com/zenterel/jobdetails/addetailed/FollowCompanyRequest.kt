/*
 * Calls follow or unfollow on the profile repository, depending on the isFollowed flag.
 */
package com.zenterel.jobdetails.addetailed

internal suspend fun JobDetailViewModel.followCompanyRequest(
    isFollowed: Boolean,
    companyId: String
) = when (isFollowed) {
    true -> profileRepository.followCompany(companyId)
    false -> profileRepository.unfollowCompany(companyId)
}
