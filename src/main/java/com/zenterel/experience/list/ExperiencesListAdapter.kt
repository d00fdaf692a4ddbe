/*
 * Shows a list of Experience entries as clickable cards in a RecyclerView. Callers hand each new
 * list to updateData, and ListAdapter diffs it against the current list using
 * ExperienceItemDiffCallback, then rebinds only the affected positions through onBindViewHolder.
 * Each bind fills the card's text fields, a date range and a company logo. Tapping a card passes
 * its Experience to the listener given to the constructor.
 */
package com.zenterel.experience.list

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
import com.zenterel.experience.R
import com.zenterel.experience.databinding.ViewCardExperienceItemBinding

class ExperiencesListAdapter(
    private val itemClickListener: OnItemClickListener
) : ListAdapter<Experience, ExperiencesListAdapter.ExperienceItemViewHolder>(ExperienceItemDiffCallback()) {

    /**
     * ListAdapter ignores a list that is the same instance as the current one, so a changed list
     * must be submitted as a new List object to be diffed.
     */
    fun updateData(updateList: List<Experience>) {
        submitList(updateList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExperienceItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ViewCardExperienceItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ExperienceItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExperienceItemViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
    }

    inner class ExperienceItemViewHolder(val binding: ViewCardExperienceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Experience, clickListener: OnItemClickListener) {

            binding.viewCardExperienceTitle.text = data.title
            binding.viewCardExperienceCompanyTv.text = data.organization.name
            // A null location sets empty text, which also clears text left over from a recycled
            // card.
            binding.viewCardExperienceLocation.text = data.location?.cityNameFormatted() ?: ""
            binding.viewCardExperiencePositionTv.text = data.contractType?.name

            // Without a readable end date the experience is shown as ongoing
            DateUtils.getDateWithShortMonthName(data.startTime)?.let { formattedStartDate ->
                binding.viewCardExperienceDuration.visibility = View.VISIBLE
                binding.viewCardExperienceDuration.text = Strings.experiences_start_end_date_formatting(
                    binding.viewCardExperienceDuration.context,
                    formattedStartDate,
                    (data.endTime.takeIf { it.isNotNullNorEmpty() }
                        ?.let { endTime ->
                            DateUtils.getDateWithShortMonthName(endTime)
                        }
                    ) ?: Strings.experiences_current_date_exp(binding.viewCardExperienceDuration.context)
                )
            } ?: run {
                // An unformattable start date hides the whole duration row; the VISIBLE set in the
                // other branch restores it when the holder is recycled.
                binding.viewCardExperienceDuration.visibility = View.GONE
            }

            data.organization.logoUrl.takeIf { it.isNotNullNorEmpty() }?.let { logoUrl ->
                Glide
                    .with(binding.viewCardExperienceLogoIv.context)
                    .load(Uri.parse(logoUrl))
                    .centerInside()
                    .placeholder(R.drawable.ic_empty_company_logo)
                    .into(binding.viewCardExperienceLogoIv)
            } ?: run {
                // Clearing cancels any pending Glide load on this recycled ImageView, so an
                // earlier card's logo cannot arrive after the placeholder is set.
                Glide.with(binding.viewCardExperienceLogoIv.context).clear(binding.viewCardExperienceLogoIv)
                binding.viewCardExperienceLogoIv.setImageResource(R.drawable.ic_empty_company_logo)
            }

            // The listener is replaced on every bind, so a click reports the Experience currently
            // shown rather than one bound earlier.
            binding.root.setOnClickListener {
                clickListener.onItemClicked(data)
            }
        }
    }

    class ExperienceItemDiffCallback : DiffUtil.ItemCallback<Experience>() {

        override fun areItemsTheSame(
            oldItem: Experience,
            newItem: Experience
        ): Boolean {
            // Identity is full equality, so an edited Experience is diffed as a removal plus an
            // insertion rather than an in-place change.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Experience,
            newItem: Experience
        ): Boolean {
            // This is only consulted after areItemsTheSame returned true, so here it always
            // returns true.
            return oldItem == newItem
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(experience: Experience)
    }
}
