/*
 * Accepts a shortlist by passing the sticky apply item's id to the home repository.
 */
package com.zenterel.jobdetails.addetailed

internal suspend fun JobDetailViewModel.acceptShortlistRequest(
    shortlistStickyApply: ShortlistStickyApply
) = homeRepository.acceptShortlist(shortlistStickyApply.id)
