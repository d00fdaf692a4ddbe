/*
 * Renders a RecyclerView list of applied-job rows, where each AppliedItem subtype maps to its own
 * view-type code and sealed view holder. ListAdapter diffs submitted lists with
 * AppliedItem.DIFF_CALLBACK. getItemViewType turns an item into a code, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only the error and post holders. Post
 * cards show text, the exclusivity logo, the apply tag and the applied date, and pass taps back
 * through onPostClicked. The shimmer placeholder reuses the post card layout under a skeleton
 * mask.
 */
package com.zenterel.userjobs.applied

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.createSkeleton
import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.AppliedItem
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.displayTag
import com.zenterel.core.entities.job.getCardFormatted
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.uicommon.databinding.ItemLoadingBinding
import com.zenterel.uicommon.databinding.ViewErrorRetryBinding
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.visible
import com.zenterel.userjobs.R
import com.zenterel.userjobs.databinding.ViewAppliedJobBinding
import com.zenterel.userjobs.databinding.ViewEmptyApplyBinding

/**
 * Both callbacks are stored once and handed to holders on every bind; onErrorCardReloadClicked
 * becomes the error row's main button listener.
 */
class AppliedJobAdapter(
    private val onErrorCardReloadClicked: View.OnClickListener,
    private val onPostClicked: (AppliedItem.PostItem) -> Unit
) : ListAdapter<AppliedItem, AppliedJobAdapter.AppliedJobViewHolder>(AppliedItem.DIFF_CALLBACK) {

    companion object {

        /**
         * These codes must stay distinct and agree between getItemViewType and onCreateViewHolder.
         * The shimmer code inflates the same layout as POST_AD_VIEW, but having its own code keeps
         * RecyclerView from reusing a masked holder for a real post row.
         */
        private const val EMPTY_VIEW = 0
        private const val ERROR_VIEW = 1
        private const val POST_AD_VIEW = 2
        private const val LOADING_VIEW = 3
        private const val POST_SHIMMERS_LOADING = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppliedJobViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A code with no branch here throws NoSuchFieldException, so a new code needs both a
        // mapping and a branch.
        return when (viewType) {
            EMPTY_VIEW -> {
                val binding = ViewEmptyApplyBinding.inflate(inflater, parent, false)
                AppliedJobViewHolder.EmptyApplyViewHolder(binding)
            }
            ERROR_VIEW -> {
                val binding = ViewErrorRetryBinding.inflate(inflater, parent, false)
                AppliedJobViewHolder.ErrorApplyViewHolder(binding)
            }
            POST_AD_VIEW -> {
                val binding = ViewAppliedJobBinding.inflate(inflater, parent, false)
                AppliedJobViewHolder.PostAppliedViewHolder(binding)
            }
            LOADING_VIEW -> {
                val binding = ItemLoadingBinding.inflate(inflater, parent, false)
                AppliedJobViewHolder.LoadingApplyViewHolder(binding)
            }
            POST_SHIMMERS_LOADING -> {
                val binding = ViewAppliedJobBinding.inflate(inflater, parent, false)
                AppliedJobViewHolder.PostShimmerLoadingApplyViewHolder(binding)
            }
            else -> throw NoSuchFieldException("ViewType: $viewType is unknown")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when is used as a value without an else branch, so it must cover every AppliedItem
        // subtype; adding a subtype fails to compile until it is mapped here.
        return when (getItem(position)) {
            is AppliedItem.Empty -> EMPTY_VIEW
            is AppliedItem.Error -> ERROR_VIEW
            is AppliedItem.PostItem -> POST_AD_VIEW
            is AppliedItem.Loading -> LOADING_VIEW
            is AppliedItem.PostShimmerLoading -> POST_SHIMMERS_LOADING
        }
    }

    override fun onBindViewHolder(holder: AppliedJobViewHolder, position: Int) {
        // The holder class follows from the item's view type, so the cast below holds as long as
        // both mappings stay in step. The loading, empty and shimmer rows show static content and
        // need no binding.
        when (holder) {
            is AppliedJobViewHolder.ErrorApplyViewHolder -> {
                holder.onBind(onErrorCardReloadClicked)
            }
            is AppliedJobViewHolder.PostAppliedViewHolder -> {
                holder.onBind(getItem(position) as AppliedItem.PostItem, onPostClicked)
            }
            is AppliedJobViewHolder.LoadingApplyViewHolder -> {
            }
            is AppliedJobViewHolder.EmptyApplyViewHolder -> {
            }
            is AppliedJobViewHolder.PostShimmerLoadingApplyViewHolder -> {
            }
        }
    }

    /**
     * The constructors are private, so only the nested holders can extend this class. One
     * constructor wraps a binding's root, and the other wraps a SkeletonLayout.
     */
    sealed class AppliedJobViewHolder : RecyclerView.ViewHolder {

        private constructor(viewBinding: ViewBinding) : super(viewBinding.root)
        private constructor(skeletonLayout: SkeletonLayout, originalView: View) : super(skeletonLayout) {

            // Copying the original layout params makes the skeleton take the same space in the
            // list as a real card. showSkeleton is called at once, so this holder always shows the
            // mask.
            skeletonLayout.layoutParams = originalView.layoutParams
            skeletonLayout.maskCornerRadius =
                skeletonLayout.resources.getDimension(R.dimen.card_corner_radius)

            skeletonLayout.maskColor = skeletonLayout.context.getThemeColor(R.attr.stateColorInactive)
            skeletonLayout.showSkeleton()
        }

        class PostAppliedViewHolder(private val binding: ViewAppliedJobBinding) : AppliedJobViewHolder(binding) {

            /**
             * The click listener is replaced on every bind, so a recycled card reports its current
             * item and not an earlier one.
             */
            fun onBind(item: AppliedItem.PostItem, onPostClicked: (AppliedItem.PostItem) -> Unit) {
                setDetails(item)
                setCompanyLogo(item.logo)
                binding.root.setOnClickListener { onPostClicked(item) }
            }

            private fun setDetails(item: AppliedItem.PostItem) {
                binding.jobTitle.text = item.title
                binding.companyName.text = item.companyName
                // A null locationInfo is passed as an empty string to the multi-location card
                // format.
                binding.location.text = item.locations.getCardFormatted(
                    Strings.job_location_multi(binding.location.context),
                    item.locationInfo ?: ""
                )
                val exclusivity: School? = item.school

                // let returns the non-null Glide target when a school is set, so ex is null only
                // when school is null. Both views are then hidden again, which undoes the visible
                // state a recycled card may keep from an exclusive item.
                val ex = exclusivity?.let {
                    binding.exclusivity.visibility = View.VISIBLE
                    binding.exclusivityLogo.visibility = View.VISIBLE
                    Glide.with(binding.exclusivityLogo.context)
                        .load(Uri.parse(exclusivity.logoUrl))
                        .centerInside()
                        .placeholder(R.drawable.ic_empty_company_logo)
                        .into(binding.exclusivityLogo)
                }
                if (ex == null) {
                    binding.exclusivity.visibility = View.GONE
                    binding.exclusivityLogo.visibility = View.GONE
                }

                binding.position.text = item.position

                // Tag
                binding.applyTypeChip.setupTag(item.applyType)

                // A null or empty formatted date hides the label. Otherwise the !! below is
                // covered by the check, and shortlisted items use the shortlist template instead
                // of the plain applied one.
                val formattedAppliedDate = DateUtils.formatDateToDayName(item.appliedDate)
                if (formattedAppliedDate.isNotNullNorEmpty()) {
                    binding.applyDateTv.visible()

                    if (item.isShortlist) {
                        binding.applyDateTv.text = Strings.card_shortlist_applied_date_title(
                            binding.applyDateTv.context,
                            formattedAppliedDate!!
                        )
                    } else {
                        binding.applyDateTv.text = Strings.card_job_applied_date_title(
                            binding.applyDateTv.context,
                            formattedAppliedDate!!
                        )
                    }
                } else {
                    binding.applyDateTv.visibility = View.GONE
                }
            }

            /**
             * Any bound Glide request is cleared before the placeholder is set, so a load still
             * pending from a recycled card's previous logo cannot replace it later.
             */
            private fun setCompanyLogo(companyLogo: String?) {
                // A null or empty logo URL shows the empty logo placeholder in companyLogo.
                companyLogo.takeIf { it.isNotNullNorEmpty() }?.let {
                    Glide.with(binding.companyLogo.context)
                        .load(Uri.parse(it))
                        .centerInside()
                        .placeholder(R.drawable.ic_empty_company_logo)
                        .into(binding.companyLogo)
                } ?: run {
                    Glide.with(binding.companyLogo.context).clear(binding.companyLogo)
                    binding.companyLogo.setImageResource(R.drawable.ic_empty_company_logo)
                }
            }

            /**
             * The chip's text and look come from ApplyType.displayTag, which receives this
             * TextView.
             */
            private fun TextView.setupTag(applyType: ApplyType) {
                applyType.displayTag(this)
            }
        }

        /**
         * The cast assumes createSkeleton returns a SkeletonLayout; the post root is passed as
         * well, so the skeleton can copy its layout params.
         */
        class PostShimmerLoadingApplyViewHolder(viewAppliedJobBinding: ViewAppliedJobBinding) : AppliedJobViewHolder(
            viewAppliedJobBinding.root.createSkeleton() as SkeletonLayout,
            viewAppliedJobBinding.root
        )

        class LoadingApplyViewHolder(binding: ItemLoadingBinding) : AppliedJobViewHolder(binding)

        class EmptyApplyViewHolder(binding: ViewEmptyApplyBinding) : AppliedJobViewHolder(binding)

        class ErrorApplyViewHolder(private val binding: ViewErrorRetryBinding) : AppliedJobViewHolder(binding) {

            /**
             * The message and retry listener are set again on each bind, because the holder may be
             * reused.
             */
            fun onBind(onClickListener: View.OnClickListener) {
                binding.title.text = Strings.load_job_offers_error_message(binding.title.context)
                binding.mainCta.setOnClickListener(onClickListener)
            }
        }
    }
}
