package com.zenterel.home

import com.zenterel.core.entities.job.JobLocation

/**
 * shortList item model
 * Used to display the item in the home feed
 */
data class ShortListItem(
    val id: String,
    val title: String,
    val companyName: String,
    val locationInfo: String,
    val contractType: String,
    val companyLogoUrl: String?,
    val candidateCount: Int,
    val applicationDeadline: String,
    val locations: List<JobLocation>,
    val firstActivatedAt: String
) : HomeItem() {
    // Used to generate stable IDs for the items
    override val listId: Long
        get() = hashCode().toLong()
}
