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
     * A 64-bit hash of the shortlist id alone, so it stays the same while other fields change;
     * the prefix keeps it apart from a job card's id.
     */
    override val listId: Long get() {
        return ("shortlist" + id).fold(0L) { h, c -> 31 * h + c.code }
    }
}
