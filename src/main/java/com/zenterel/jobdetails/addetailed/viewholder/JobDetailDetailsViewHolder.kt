/*
 * Fills the job details card with rows for location, experience, related job and start date. Each
 * row is a RecapInfoListItemView.ViewData built from a localized title and a JobDetails field. The
 * start date row is hidden when no display text can be produced. getDisplayDate maps the ASAP
 * marker or an empty string to the "as soon as possible" label. Otherwise it formats the date,
 * yielding null if formatting throws.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.StringUtils
import com.zenterel.jobdetails.addetailed.JobDetails
import com.zenterel.jobdetails.databinding.ViewJobDetailsDetailsBinding
import com.zenterel.uicommon.customview.RecapInfoListItemView
import timber.log.Timber

internal class JobDetailDetailsViewHolder(val binding: ViewJobDetailsDetailsBinding) :
    JobDetailItemViewHolder(binding) {

    fun onBind(jobDetails: JobDetails) {
        binding.location.setupView(getLocations(jobDetails))
        binding.experience.setupView(getExperience(jobDetails))
        binding.jobCategory.setupView(getRelatedJobs(jobDetails))

        val startDateData = getStartDate(jobDetails)
        // setupView runs only when there is data. Visibility is still set on every bind, so a
        // recycled holder does not keep showing a stale start date.
        startDateData?.let { startDate ->
            binding.startDate.setupView(startDate)
        }
        binding.startDate.visibility = if (startDateData == null) View.GONE else View.VISIBLE
    }

    private fun getExperience(jobDetails: JobDetails): RecapInfoListItemView.ViewData {
        val context = binding.root.context
        return RecapInfoListItemView.ViewData(
            Strings.job_details_offer_details_experience_title(context),
            jobDetails.experience
        )
    }

    private fun getRelatedJobs(jobDetails: JobDetails): RecapInfoListItemView.ViewData {
        val context = binding.root.context
        return RecapInfoListItemView.ViewData(
            Strings.job_details_offer_details_related_jobs_title(context),
            jobDetails.relatedJob
        )
    }

    private fun getStartDate(jobDetails: JobDetails): RecapInfoListItemView.ViewData? {
        val displayDate = getDisplayDate(jobDetails.startDate)
        return displayDate?.let {
            val context = binding.root.context
            // This return exits getStartDate directly with the built data. A null display date
            // skips the let and returns null.
            return RecapInfoListItemView.ViewData(
                Strings.job_details_offer_details_start_date_title(context),
                it
            )
        }
    }

    private fun getDisplayDate(startDate: String): String? {
        // Both the ASAP marker and an empty string produce the same "as soon as possible" text,
        // never null.
        if (startDate == DateUtils.ASAP || startDate.isEmpty()) {
            val context = binding.root.context
            return Strings.job_details_start_date_soon_as_possible(context)
        }
        // Any exception thrown while formatting is logged and turned into null, which hides the
        // start date row.
        return runCatching {
            val context = binding.root.context
            StringUtils.formatCalendarForDisplaying(
                startDate,
                Strings.beginning_search_criteria_picker_first_item_text(context),
                DateUtils.DATE_FORMAT_PATTERN_GMT
            )
        }.onFailure { e ->
            Timber.e("DetailedAdItemFragment : Could not display date due to : ${e.message}")
        }.getOrNull()
    }

    private fun getLocations(jobDetails: JobDetails): RecapInfoListItemView.ViewData {
        val context = binding.root.context
        // Only the locations row passes true as the third ViewData argument.
        return RecapInfoListItemView.ViewData(
            Strings.job_details_offer_details_locations_title(context),
            jobDetails.location,
            true
        )
    }

    companion object {
        fun build(layoutInflater: LayoutInflater, parent: ViewGroup): JobDetailDetailsViewHolder {
            val binding = ViewJobDetailsDetailsBinding.inflate(layoutInflater, parent, false)
            return JobDetailDetailsViewHolder(binding)
        }
    }
}
