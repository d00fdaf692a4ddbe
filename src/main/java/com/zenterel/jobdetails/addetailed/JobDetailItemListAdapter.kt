/*
 * Adapts a list of job-detail items into a RecyclerView, giving each item subtype its own view
 * holder. getItemViewType maps each item to an integer code from the companion object.
 * onCreateViewHolder turns that code into a holder, and onBindViewHolder casts the item back to
 * its subtype and passes it in with the matching callbacks from JobDetailCallbacks. The
 * company-details holder also gets a seen callback each time it is attached to the window.
 */
package com.zenterel.jobdetails.addetailed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.core.entities.job.CriterionField
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailAppliedViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailCompanyDetailsViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailCompanyInsightsViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailDescriptionViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailDetailsViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailExpiredViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailExternalApplyViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailHeaderViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailItemViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailLoadingFullScreenViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailLoadingViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailSimplifiedApplyViewHolder

/**
 * The callbacks are fixed when the adapter is built, and every bind passes them on unchanged.
 * ListAdapter uses JobDetailItem.DIFF_CALLBACK to work out which rows changed when a new list is
 * submitted.
 */
internal class JobDetailItemListAdapter(private val jobDetailCallbacks: JobDetailCallbacks) :
    ListAdapter<JobDetailItem, JobDetailItemViewHolder>(JobDetailItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): JobDetailItemViewHolder {
        // The inflater comes from the parent's context, so each holder's layout inflates with the
        // RecyclerView's theme.
        val layoutInflater = LayoutInflater.from(parent.context)

        // Each code from getItemViewType selects a holder, for example an ExternalJobApply item
        // gives 5 (EXTERNAL_JOB) and builds a JobDetailExternalApplyViewHolder. A code with no
        // branch here reaches the else and throws IllegalArgumentException.
        return when (viewType) {
            HEADER -> JobDetailHeaderViewHolder.build(layoutInflater, parent)
            COMPANY_DETAILS -> JobDetailCompanyDetailsViewHolder.build(layoutInflater, parent)
            DESCRIPTION -> JobDetailDescriptionViewHolder.build(layoutInflater, parent)
            EXPIRED_JOB -> JobDetailExpiredViewHolder.build(layoutInflater, parent)
            JOB_APPLY -> JobDetailSimplifiedApplyViewHolder.build(
                layoutInflater,
                parent
            )
            EXTERNAL_JOB -> JobDetailExternalApplyViewHolder.build(layoutInflater, parent)
            APPLIED -> JobDetailAppliedViewHolder.build(layoutInflater, parent)
            DETAILS -> JobDetailDetailsViewHolder.build(layoutInflater, parent)
            LOADING -> JobDetailLoadingViewHolder.build(layoutInflater, parent)
            FULL_SCREEN_LOADING -> JobDetailLoadingFullScreenViewHolder.build(
                layoutInflater,
                parent
            )
            COMPANY_INSIGHTS -> JobDetailCompanyInsightsViewHolder.build(layoutInflater, parent)
            else -> throw IllegalArgumentException("Unknown viewtype: $viewType")
        }
    }

    /**
     * This runs each time a recycled or new holder comes back on screen, so the seen callback can
     * be handed over more than once for the same row.
     */
    override fun onViewAttachedToWindow(holder: JobDetailItemViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Only the company-details holder reports visibility, and it forwards the CompanyDetails
        // it gives to onCompanyDetailSeen.
        if (holder is JobDetailCompanyDetailsViewHolder) {
            holder.onCompanySectionSeen {
                jobDetailCallbacks.onCompanyDetailSeen(it)
            }
        }
    }

    /**
     * The holder type was picked from the same position's item in getItemViewType, so the casts
     * below match as long as both methods map the same subtypes to the same holders.
     */
    override fun onBindViewHolder(holder: JobDetailItemViewHolder, position: Int) {
        val item = getItem(position)

        // loading and expired items have nothing to bind
        if (holder is JobDetailLoadingViewHolder ||
            holder is JobDetailLoadingFullScreenViewHolder ||
            holder is JobDetailExpiredViewHolder
        ) {
            // Returning early matters because the when below has no branch for these holders, so
            // they would otherwise reach the else and throw.
            return
        }

        // Each branch passes only the callbacks its holder needs, and a cast that does not match
        // the item throws ClassCastException. For example, JobApply goes with
        // onSimplifiedApplyClicked, and DescriptionSection goes with both the reload callback and
        // the fold callback.
        when (holder) {
            is JobDetailHeaderViewHolder -> {
                holder.onBind(item as Header, jobDetailCallbacks.onCompanyClicked)
            }

            is JobDetailAppliedViewHolder -> {
                holder.onBind(item as JobApplied)
            }

            is JobDetailCompanyDetailsViewHolder -> {
                holder.onBind(
                    item as CompanyDetails,
                    jobDetailCallbacks.onCompanyClicked,
                    jobDetailCallbacks.onInsightClicked,
                    jobDetailCallbacks.onFollowCompany
                )
            }

            is JobDetailDetailsViewHolder -> {
                holder.onBind(item as JobDetails)
            }

            is JobDetailSimplifiedApplyViewHolder -> {
                holder.onBind(
                    item as JobApply,
                    jobDetailCallbacks.onSimplifiedApplyClicked
                )
            }

            is JobDetailExternalApplyViewHolder -> {
                holder.onBind(
                    item as ExternalJobApply,
                    jobDetailCallbacks.onExternalApplyClicked
                )
            }

            is JobDetailDescriptionViewHolder -> {
                holder.onBind(
                    item as DescriptionSection,
                    jobDetailCallbacks.onDescriptionReload,
                    jobDetailCallbacks.onFoldClicked
                )
            }

            is JobDetailCompanyInsightsViewHolder -> {
                holder.onBind(item as CompanyInsightsItem, jobDetailCallbacks.onInsightsClicked)
            }

            else -> {
                // Reaching this means onCreateViewHolder built a holder type that this method does
                // not handle.
                throw IllegalArgumentException("Holder not defined : $holder")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is an expression with no else, so it must cover every JobDetailItem subtype.
        // Adding a subtype means adding a branch here, and probably a holder and bind branch as
        // well.
        return when (val item = getItem(position)) {
            is CompanyDetails -> COMPANY_DETAILS
            is DescriptionSection -> DESCRIPTION
            is Header -> HEADER
            is ExpiredJob -> EXPIRED_JOB
            is ExternalJobApply -> EXTERNAL_JOB
            is JobApplied -> APPLIED
            is JobApply -> JOB_APPLY
            is JobDetails -> DETAILS
            is JobStickyApply -> JOB_STICKY
            is ShortlistStickyApply -> SHORTLIST_STICKY
            is Error -> ERROR
            is Loading -> LOADING
            is FullScreenLoading -> FULL_SCREEN_LOADING
            is CompanyInsightsItem -> COMPANY_INSIGHTS
        }
    }

    /**
     * Groups the screen's UI actions so the adapter and its holders can report clicks, reloads,
     * follows and visibility without knowing who handles them. The nullable company fields let a
     * holder report a click even when the company data is incomplete.
     */
    data class JobDetailCallbacks(
        val onCompanyClicked: (
            companyId: String?,
            contentOwnerType: ContentOwnerType?,
            name: String?,
            context: HomeActionEvents.CompanyPageClicked.Context
        ) -> Unit,
        val onAppliedCompanyClicked: (String) -> Unit,
        val onSimplifiedApplyClicked: (JobApply) -> Unit,
        val onExternalApplyClicked: (String) -> Unit,
        val onDescriptionReload: (jobId: String, criterionFields: List<CriterionField>) -> Unit,
        val onFoldClicked: (Boolean) -> Unit,
        val onInsightClicked: (
            companyId: String?,
            contentOwnerType: ContentOwnerType?,
            companyName: String?,
            HomeActionEvents.CompanyContentClick.CompanyContentType
        ) -> Unit,
        val onCompanyDetailSeen: (CompanyDetails) -> Unit,
        val onFollowCompany: (companyId: String, isFollowed: Boolean) -> Unit,
        val onInsightsClicked: (JobId: String, companyId: Int) -> Unit
    )

    /**
     * These codes act as view-type keys, so each value must be unique. Their numeric order does
     * not matter, which is why APPLIED (6) and DETAILS (7) can follow the sticky codes 8 and 9.
     */
    companion object {
        const val HEADER = 1
        private const val COMPANY_DETAILS = 2
        private const val DESCRIPTION = 3
        private const val EXPIRED_JOB = 4
        const val EXTERNAL_JOB = 5
        private const val JOB_STICKY = 8
        private const val SHORTLIST_STICKY = 9
        private const val APPLIED = 6
        private const val DETAILS = 7
        private const val LOADING = 18
        private const val FULL_SCREEN_LOADING = 19
        private const val ERROR = 16
        const val JOB_APPLY = 17
        private const val COMPANY_INSIGHTS = 20
    }
}
