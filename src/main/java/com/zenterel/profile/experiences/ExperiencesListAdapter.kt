/*
 * Displays Experience records as cards in a RecyclerView. Each new list passed to updateData is
 * compared with the previous one by a DiffUtil item callback. When a view holder is bound, it
 * fills in the title, organization, location and contract type, formats a date range, loads the
 * organization logo with Glide, and sends clicks to the listener given to the adapter.
 */
package com.zenterel.profile.experiences

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.cityNameFormatted
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewCardExperienceItemBinding

/**
 * All view holders report clicks to this one listener.
 */
class ExperiencesListAdapter(private val itemClickListener: OnItemClickListener) :
    ListAdapter<Experience, ExperiencesListAdapter.ExperienceItemViewHolder>(
        ExperienceItemDiffCallback(),
    ) {
    /**
     * ListAdapter computes the difference from the current list off the main thread and then
     * applies only the changed rows.
     */
    fun updateData(updateList: List<Experience>) {
        submitList(updateList)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ExperienceItemViewHolder {
        val binding = ViewCardExperienceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExperienceItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ExperienceItemViewHolder,
        position: Int,
    ) {
        // getItem reads from the list most recently submitted through updateData.
        holder.bind(getItem(position), itemClickListener)
    }

    interface OnItemClickListener {
        fun onItemClicked(experience: Experience)
    }

    inner class ExperienceItemViewHolder(val binding: ViewCardExperienceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: Experience,
            clickListener: OnItemClickListener,
        ) {
            binding.viewCardExperienceTitle.text = data.title
            binding.viewCardExperienceCompanyTv.text = data.organization.name
            // An empty string is set when there is no location, so a recycled card does not keep
            // showing the previous item's city.
            binding.viewCardExperienceLocation.text = data.location?.cityNameFormatted() ?: ""
            // A null contract type sets null text, which leaves the field empty.
            binding.viewCardExperiencePositionTv.text = data.contractType?.name
            val experienceStartDate = DateUtils.getDateWithShortMonthName(data.startTime)
            // The duration row is hidden when the start time cannot be formatted. When it can be,
            // the end is shown as a formatted date, or as the current-position label when endTime
            // is null or empty.
            if (experienceStartDate != null) {
                binding.viewCardExperienceDuration.visibility = View.VISIBLE
                binding.viewCardExperienceDuration.text =
                    Strings.experiences_start_end_date_formatting(
                        binding.viewCardExperienceDuration.context,
                        experienceStartDate,
                        data.endTime
                            .takeIf { it.isNotNullNorEmpty() }
                            ?.let {
                                // If a non-empty endTime also fails to format, the elvis chain
                                // falls back to the current-position label.
                                DateUtils.getDateWithShortMonthName(it)
                            }
                            ?: Strings.experiences_current_date_exp(
                                binding.viewCardExperienceDuration.context,
                            ),
                    )
            } else {
                binding.viewCardExperienceDuration.visibility = View.GONE
            }
            // A non-empty logo URL is loaded centered inside the view, with the empty-logo
            // drawable shown as a placeholder while it loads.
            data.organization.logoUrl
                .takeIf { it.isNotNullNorEmpty() }
                ?.let { logoUrl ->
                    Glide
                        .with(binding.viewCardExperienceLogoIv.context)
                        .load(Uri.parse(logoUrl))
                        .centerInside()
                        .placeholder(R.drawable.ic_empty_company_logo)
                        .into(binding.viewCardExperienceLogoIv)
                }
                ?: run {
                    // Clearing cancels any pending load for this recycled view, so an earlier
                    // request cannot replace the empty-logo image that is set next.
                    Glide.with(binding.viewCardExperienceLogoIv.context).clear(binding.viewCardExperienceLogoIv)
                    binding.viewCardExperienceLogoIv.setImageResource(R.drawable.ic_empty_company_logo)
                }
            // The click listener is set again on every bind so that it captures the item currently
            // shown.
            binding.root.setOnClickListener {
                clickListener.onItemClicked(data)
            }
        }
    }

    class ExperienceItemDiffCallback : DiffUtil.ItemCallback<Experience>() {
        /**
         * Both checks use full equality, so an edited experience counts as a different item
         * instead of a changed one.
         */
        override fun areItemsTheSame(
            oldItem: Experience,
            newItem: Experience,
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: Experience,
            newItem: Experience,
        ) = oldItem == newItem
    }
}
