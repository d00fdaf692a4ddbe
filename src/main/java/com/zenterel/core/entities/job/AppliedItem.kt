/*
 * Models the rows of an applied-jobs list. Job ads and shortlist entries are mapped into one
 * shared PostItem shape, and singleton objects stand for the loading, error, empty and shimmer
 * states. DIFF_CALLBACK compares items by equals.
 */
package com.zenterel.core.entities.job

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.core.entities.School

sealed class AppliedItem {
    sealed class PostItem(
        val logo: String?,
        val title: String?,
        val companyName: String?,
        val locationInfo: String?,
        val position: String?,
        val applyType: ApplyType,
        val locations: List<JobLocation>,
        val appliedDate: String?,
        val isShortlist: Boolean = false,
        val school: School? = null
    ) : AppliedItem() {
        /**
         * Keeps the school only for private offers; contractType fills position and
         * statusUpdateTime fills appliedDate.
         */
        data class JobItem(val jobDetail: JobAd, val givenSchool: School? = null) : PostItem(
            jobDetail.companyLogo,
            jobDetail.title,
            jobDetail.companyName,
            jobDetail.locationInfo,
            jobDetail.contractType,
            jobDetail.applyType,
            jobDetail.locations,
            jobDetail.statusUpdateTime,
            school = if (jobDetail.privateOffer) givenSchool else null
        )

        /**
         * Shortlist rows always get ApplyType.UNSPECIFIED and isShortlist true, and keep the
         * school only for private offers.
         */
        data class ShortListItem(val shortList: ShortList, val givenSchool: School?) :
            PostItem(
                shortList.companyLogo,
                shortList.title,
                shortList.companyName,
                shortList.locationInfo,
                shortList.contractType,
                ApplyType.UNSPECIFIED,
                shortList.locations,
                shortList.statusUpdateTime,
                true,
                school = if (shortList.privateOffer) givenSchool else null
            )
    }

    object Loading : AppliedItem()
    object Error : AppliedItem()
    object Empty : AppliedItem()
    object PostShimmerLoading : AppliedItem()

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AppliedItem>() {
            // Equality serves as identity, so any change to the wrapped job or school makes
            // DiffUtil treat the row as removed and reinserted, not updated.
            override fun areItemsTheSame(oldItem: AppliedItem, newItem: AppliedItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: AppliedItem, newItem: AppliedItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
