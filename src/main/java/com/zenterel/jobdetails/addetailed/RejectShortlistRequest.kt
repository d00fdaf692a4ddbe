/*
 * Rejects a shortlist by sending the sticky apply item's id to the home repository.
 */
package com.zenterel.jobdetails.addetailed

internal suspend fun JobDetailViewModel.rejectShortlistRequest(
    shortlistStickyApply: ShortlistStickyApply
) = homeRepository.rejectShortlist(shortlistStickyApply.id)
