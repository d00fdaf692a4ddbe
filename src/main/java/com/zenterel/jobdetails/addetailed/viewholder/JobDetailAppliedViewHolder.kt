/*
 * Fills in the "already applied" section of a job detail view. The companion build inflates the
 * view binding. onBind then sets the section title from a JobApplied item, using a dated message
 * when the status date can be formatted and generic text otherwise.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.jobdetails.addetailed.JobApplied
import com.zenterel.jobdetails.databinding.ViewJobDetailsAppliedBinding

internal class JobDetailAppliedViewHolder(
    val binding: ViewJobDetailsAppliedBinding
) : JobDetailItemViewHolder(binding) {

    fun onBind(item: JobApplied) = with(binding) {
        // The generic title is resolved from the root view's context before the date check and is
        // shown only when formatting returns null.
        val genericTextItemShowMore = root.rootView.context.run {
            Strings.job_details_already_applied_description_title(this)
        }
        val dateAlreadyApplied = DateUtils.formatDateToDayName(item.statusUpdatedDate)
        if (dateAlreadyApplied !== null) {
            // The shortlist flag picks between two wordings, and both receive the same formatted
            // day name.
            dialogDetailedAdItemFgAppliedTitle.text = if (item.isShortlist) {
                root.rootView.context.run {
                    Strings.shortlist_details_already_applied_description_with_date_title(
                        this,
                        dateAlreadyApplied
                    )
                }
            } else {
                root.rootView.context.run {
                    Strings.job_details_already_applied_description_with_date_title(
                        this,
                        dateAlreadyApplied
                    )
                }
            }
        } else {
            dialogDetailedAdItemFgAppliedTitle.text = genericTextItemShowMore
        }
    }

    companion object {
        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): JobDetailAppliedViewHolder {
            // Passing false means inflate does not attach the view to parent, which only supplies
            // layout parameters.
            val itemBinding = ViewJobDetailsAppliedBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return JobDetailAppliedViewHolder(itemBinding)
        }
    }
}
