/*
 * Shows the onboarding profile-completion checklist as cards, one per CompleteProfileItem of type
 * CV, LANGUAGES or CRITERIAS. Lists go in through updateData to ListAdapter, which diffs them with
 * CompleteProfileItemDiffCallback. Each bound holder maps the item type to an icon, a title and a
 * description, and styles the card by whether that section is filled. Only unfilled cards are
 * clickable, and a click hands the item type to the OnItemClickListener given to the constructor.
 */
package com.zenterel.profile.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenterel.profile.R
import com.zenterel.profile.databinding.CompleteProfileItemBinding
import com.zenterel.uicommon.utils.PxDpUtils

class CompleteProfileAdapter(private val itemClickListener: OnItemClickListener) : ListAdapter<CompleteProfileAdapter.CompleteProfileItem, CompleteProfileAdapter.CompleteProfileItemViewHolder>(CompleteProfileItemDiffCallback()) {

    companion object {
        /**
         * Maximum card elevation given to unfilled cards; filled cards get 0 instead.
         */
        const val CARD_ELEVATION = 4f
    }

    fun updateData(updateList: List<CompleteProfileItem>) {
        // ListAdapter diffs this list against the current one before showing it, and it ignores a
        // call that passes the same list instance again.
        submitList(updateList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompleteProfileItemViewHolder {
        val binding = CompleteProfileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CompleteProfileItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompleteProfileItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }

    inner class CompleteProfileItemViewHolder(
        val binding: CompleteProfileItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: CompleteProfileItem,
            clickListener: OnItemClickListener
        ) {
            // Every enum constant has its own branch here, so a new type needs a branch to get its
            // icon and texts.
            when (data.type) {
                CompleteProfileItem.CompleteProfileItemType.CV -> {
                    bindResources(
                        data.filled,
                        R.drawable.ic_cv_upload,
                        R.string.cv_field_title,
                        R.string.onboarding_profile_cv_field_description
                    )
                }
                CompleteProfileItem.CompleteProfileItemType.LANGUAGES -> {
                    bindResources(
                        data.filled,
                        R.drawable.ic_languages,
                        R.string.languages_field_title,
                        R.string.onboarding_profile_languages_field_description
                    )
                }
                CompleteProfileItem.CompleteProfileItemType.CRITERIAS -> {
                    bindResources(
                        data.filled,
                        R.drawable.ic_job_criteria,
                        R.string.job_criteria_field_title,
                        R.string.onboarding_profile_job_criteria_field_description
                    )
                }
            }
            // The click listener is set or cleared on every bind because holders are reused.
            // Without the null branch, a filled card could keep the click handler from an unfilled
            // item it showed earlier.
            if (!data.filled) {
                binding.completeProfileItemLayout.setOnClickListener {
                    clickListener.onItemClicked(data.type)
                }
            } else {
                binding.completeProfileItemLayout.setOnClickListener(null)
            }
        }

        private fun bindResources(isFilled: Boolean, ivResource: Int, titleResource: Int, subTitleResource: Int) = with(binding) {
            // image
            viewTopicRedirectionIvImage.setImageResource(ivResource)
            // title
            viewTopicRedirectionTvTitle.setText(titleResource)
            // description
            viewTopicRedirectionTvSubtitle.setText(subTitleResource)
            if (isFilled) {
                // arrow
                viewTopicRedirectionIvArrow.setImageResource(R.drawable.ic_green_check_filled)
                // Filled cards get a 1 dp outline and a max elevation of 0; unfilled cards get no
                // outline and CARD_ELEVATION.
                completeProfileItemCv.strokeWidth = PxDpUtils.convertDpToPixel(1, completeProfileItemCv.context)
                completeProfileItemCv.maxCardElevation = 0f

            } else {
                // arrow
                viewTopicRedirectionIvArrow.setImageResource(R.drawable.ic_greater_then)
                completeProfileItemCv.strokeWidth =
                    PxDpUtils.convertDpToPixel(0, completeProfileItemCv.context)
                completeProfileItemCv.maxCardElevation =
                    CARD_ELEVATION
            }
        }
    }

    class CompleteProfileItemDiffCallback : DiffUtil.ItemCallback<CompleteProfileItem>() {

        /**
         * Whole-object equality also decides identity. An item whose filled flag changes, for
         * example from (CV, false) to (CV, true), therefore counts as a different item, and
         * DiffUtil reports a removal and an insertion rather than a change.
         */
        override fun areItemsTheSame(oldItem: CompleteProfileItem, newItem: CompleteProfileItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: CompleteProfileItem,
            newItem: CompleteProfileItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Data-class equality covers both type and filled, and both diff callbacks depend on it.
     */
    data class CompleteProfileItem(
        val type: CompleteProfileItemType,
        val filled: Boolean,
    ) {
        enum class CompleteProfileItemType {
            CV, CRITERIAS, LANGUAGES
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(itemSelected: CompleteProfileItem.CompleteProfileItemType)
    }
}
