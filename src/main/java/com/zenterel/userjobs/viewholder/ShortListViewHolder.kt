/*
 * Fills a shortlist card with the shortlist's title, company, formatted locations, contract type,
 * relative publication time and selected-candidate count, plus an accessibility description built
 * from the same fields. bind runs setTexts first, which also records the id the click handler
 * reads later, then setLogo, then makes the whole card clickable. Logos load from the company URL
 * with a placeholder, or the placeholder drawable is set directly when the URL is null or empty.
 */
package com.zenterel.userjobs.viewholder

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.job.getCardFormatted
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.uicommon.utils.setTextValue
import com.zenterel.userjobs.OnJobActionListener
import com.zenterel.userjobs.R
import com.zenterel.userjobs.ShortListItem
import com.zenterel.userjobs.databinding.ViewCardShortlistItemBinding

class ShortListViewHolder(
    private val binding: ViewCardShortlistItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in setTexts. The click listener reads this field at click time, so it reports the
     * id from the most recent bind.
     */
    private lateinit var shortlistAdId: String

    fun bind(shortlist: ShortListItem, clickListener: OnJobActionListener) {
        // Runs before the click listener is installed, because it assigns shortlistAdId, which the
        // listener reads.
        setTexts(shortlist)
        setLogo(shortlist)
        itemView.setOnClickListener {
            clickListener.onItemClicked(shortlistAdId)
        }
    }

    private fun setTexts(shortlist: ShortListItem) {
        shortlistAdId = shortlist.id
        val viewCardShortlistRoot = binding.root
        setCardContentDescription(viewCardShortlistRoot, shortlist)

        val viewCardShortlistTitle = binding.viewCardShortlistTitle
        viewCardShortlistTitle.setTextValue(shortlist.title)

        val viewCardShortlistCompanyTv = binding.viewCardShortlistCompanyTv
        viewCardShortlistCompanyTv.setTextValue(shortlist.companyName)

        val viewCardShortlistPositionTv = binding.viewCardShortlistPositionTv
        // getCardFormatted joins the locations using the localized multi-location label and
        // locationInfo; the content description repeats the same call so both show the same
        // location text.
        viewCardShortlistPositionTv.setTextValue(
            shortlist.locations.getCardFormatted(
                Strings.job_location_multi(binding.viewCardShortlistPositionTv.context),
                shortlist.locationInfo,
            ),
        )

        val viewCardShortlistExtraInfoTv = binding.viewCardShortlistExtraInfoTv
        viewCardShortlistExtraInfoTv.setTextValue(shortlist.contractType)

        val viewCardShortlistTvPublicationTime = binding.viewCardShortlistTvPublicationTime
        viewCardShortlistTvPublicationTime.setTextValue(DateUtils.getRelativeTimeFromString(shortlist.firstActivatedAt))

        val viewCardShortlistMessageDesc = binding.viewCardShortlistMessageDesc
        viewCardShortlistMessageDesc.setTextValue(
            Strings.view_card_shortlist_people_selected_count(
                binding.viewCardShortlistMessageDesc.context,
                shortlist.candidateCount,
            ),
        )
    }

    /**
     * Gives screen readers one sentence for the whole card, built from company, title, formatted
     * locations and contract type in the order the localized string takes them.
     */
    private fun setCardContentDescription(viewCardShortlistRoot: MaterialCardView, shortlist: ShortListItem) {
        viewCardShortlistRoot.contentDescription = Strings.accessibility_shortlist_card_description(
            viewCardShortlistRoot.context,
            shortlist.companyName,
            shortlist.title,
            shortlist.locations.getCardFormatted(
                Strings.job_location_multi(viewCardShortlistRoot.context),
                shortlist.locationInfo,
            ),
            shortlist.contractType,
        )
    }

    private fun setLogo(shortlist: ShortListItem) {
        // Company logo URL
        if (shortlist.companyLogoUrl.isNotNullNorEmpty()) {
            val glideRequest = Glide.with(binding.viewCardShortlistLogoIv.context)
                .load(Uri.parse(shortlist.companyLogoUrl))
                .centerInside()
                .placeholder(R.drawable.ic_empty_company_logo)
            glideRequest.into(binding.viewCardShortlistLogoIv)
            binding.viewCardShortlistLogoIv.contentDescription = shortlist.companyName
            glideRequest.into(binding.viewCardShortlistLogoIv)
        } else {
            // Setting the image explicitly keeps a recycled holder from still showing a logo from
            // the row it displayed before.
            binding.viewCardShortlistLogoIv.setImageResource(R.drawable.ic_empty_company_logo)
        }
    }

    companion object {
        fun build(parent: ViewGroup): ShortListViewHolder {
            val binding = ViewCardShortlistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ShortListViewHolder(binding)
        }
    }
}
