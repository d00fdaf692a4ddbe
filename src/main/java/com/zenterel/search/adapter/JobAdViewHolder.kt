/*
 * Fills a recycled job card with one job's data and routes its taps to an OnSearchFeedItemAction
 * listener. bind is the single entry point: it records the job id, sets the text fields and
 * accessibility description, then hands the logo and exclusivity badge to private helpers. Those
 * helpers either load an image with Glide or clear any pending request and show a placeholder.
 * Because holders are reused across jobs, each visibility and image is set in both branches so
 * nothing from a previous job lingers.
 */
package com.zenterel.search.adapter

import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.getCardFormatted
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.search.R
import com.zenterel.uicommon.databinding.ViewCardJobItemBinding

class JobAdViewHolder(private val binding: ViewCardJobItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the id of the last bound job; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jobAdId: String

    fun bind(
        job: JobSearchItem,
        clickListener: OnSearchFeedItemAction,
        savedList: List<String>
    ) = with(binding) {
        jobAdId = job.id
        setCardContentDescription(root, job)
        viewCardJobTitle.text = job.title
        viewCardJobCompanyTv.text = job.companyName
        viewCardJobPositionTv.text = job.locations.getCardFormatted(
            Strings.job_location_multi(viewCardJobPositionTv.context),
            job.locationInfo
        )
        viewCardJobTvPublicationTime.text = DateUtils.getRelativeTimeFromString(job.firstActivatedAt)
        viewCardJobExtraInfoTv.text = job.contractType
        setLogo(this, job)
        setExclusivity(this, job)
        viewCardJobApplyTypeTagTv.visibility = if (job.isPartner) VISIBLE else GONE
        // The fast-apply icon and label share one condition, so they always appear or hide
        // together.
        simpleApplicationIv.visibility =
            if (job.applyType == ApplyType.FAST_APPLY) VISIBLE else GONE
        simpleApplicationTv.visibility =
            if (job.applyType == ApplyType.FAST_APPLY) VISIBLE else GONE

        // Listeners receive only the job id, not the whole item.
        root.setOnClickListener { clickListener.onItemClicked(job.id) }
        viewCardJobSaveLayout.visibility = VISIBLE
        viewCardJobSaveLayout.setOnClickListener {
            // Haptic feedback fires after the save callback has been notified.
            clickListener.onItemSaveClicked(job.id); it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
        // Saved state is matched by id membership, a linear scan of savedList on every bind.
        viewCardJobSaveLayout.isSelected = savedList.contains(job.id)
    }

    private fun setCardContentDescription(root: MaterialCardView, job: JobSearchItem) {
        root.contentDescription = Strings.accessibility_job_card_description(
            root.context,
            job.title,
            job.companyName,
            job.contractType,
            job.locations.getCardFormatted(
                multiLocation = Strings.job_location_multi(root.context),
                defaultLocation = job.locationInfo
            )
        )
    }

    private fun setExclusivity(itemView: ViewCardJobItemBinding, job: JobSearchItem) {
        itemView.viewCardJobExclusivityIv.visibility = if (job.privateOffer) VISIBLE else GONE
        itemView.viewCardJobExclusivityTv.visibility = if (job.privateOffer) VISIBLE else GONE

        val exclusivityText =
            Strings.jobad_card_is_exclusive_offer_title(itemView.viewCardJobExclusivityTv.context)
        // Prefixes the school name when present, e.g. a school named "X" gives "X " followed by
        // the exclusive-offer text. The text is set even when the badge is hidden.
        val formattedExclusivityText: CharSequence = if (job.school != null && job.school?.name != null) {
            "${job.school?.name} $exclusivityText"
        } else {
            exclusivityText
        }
        itemView.viewCardJobExclusivityTv.text = formattedExclusivityText

        // A school logo loads only for private offers with a non-empty URL.
        if (job.privateOffer && job.school?.logoUrl.isNotNullNorEmpty()) {
            Glide.with(itemView.viewCardJobExtraInfoTv.context)
                .load(Uri.parse(job.school?.logoUrl))
                .centerInside()
                .placeholder(R.drawable.ic_empty_company_logo)
                .into(itemView.viewCardJobExclusivityIv)
        } else {
            // Clearing cancels any earlier request for this recycled view, so a late load cannot
            // overwrite the placeholder.
            Glide.with(itemView.viewCardJobExtraInfoTv.context).clear(itemView.viewCardJobExclusivityIv)
            itemView.viewCardJobExclusivityIv.setImageResource(R.drawable.ic_empty_company_logo)
        }
    }

    private fun setLogo(itemView: ViewCardJobItemBinding, job: JobSearchItem) {
        if (job.companyLogoUrl.isNotNullNorEmpty()) {
            // The request takes its context from another view in the same card, which shares the
            // card's context.
            val glideRequest = Glide.with(itemView.viewCardJobExtraInfoTv.context)
                .load(Uri.parse(job.companyLogoUrl))
                .centerInside()
                .placeholder(R.drawable.ic_empty_company_logo)
            itemView.viewCardJobLogoIv.apply {
                glideRequest.into(this)
                contentDescription = job.companyName
            }
        } else {
            // Clearing the request before setting the placeholder keeps a previous job's logo from
            // arriving later.
            Glide.with(itemView.viewCardJobExtraInfoTv.context).clear(itemView.viewCardJobLogoIv)
            itemView.viewCardJobLogoIv.setImageResource(R.drawable.ic_empty_company_logo)
        }
    }
}
