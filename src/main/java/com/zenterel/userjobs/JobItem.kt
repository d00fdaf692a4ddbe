package com.zenterel.userjobs

import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.JobLocation
import com.zenterel.core.entities.job.MatchedCriteriaState

data class JobItem(
    val id: String,
    val title: String,
    val companyName: String,
    val locationInfo: String,
    val contractType: String,
    val companyLogoUrl: String,
    val privateOffer: Boolean,
    val firstActivatedAt: String,
    val matchedCriteriaNnumber: Int,
    val matchedCriteriaState: MatchedCriteriaState,
    val isEarlyApplicant: Boolean,
    val locations: List<JobLocation>,
    val applyType: ApplyType,
    val isPartner: Boolean = false
) : HomeItem() {
    /**
     * The id is a 64-bit hash of the job id alone, so it stays the same while other fields
     * change.
     */
    override val listId: Long get() {
        return id.fold(0L) { h, c -> 31 * h + c.code }
    }
}
