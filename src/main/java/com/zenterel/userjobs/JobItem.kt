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
     * The id is the data-class hash of every constructor property, isPartner included, so any
     * field change yields a new list id.
     */
    override val listId: Long get() {
        return hashCode().toLong()
    }
}
