package com.zenterel.userjobs

import com.zenterel.core.entities.job.JobLocation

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
    val firstActivatedAt: String,
) : HomeItem() {
    /**
     * Hash covers every property, including the nullable logo URL and the locations list.
     */
    override val listId: Long get() {
        return hashCode().toLong()
    }
}
