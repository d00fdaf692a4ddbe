/*
 * Binds a feed section header by choosing the title text for the section variant. It then pins the
 * title to its container's top with a computed top margin through a cloned constraint set. The
 * companion builder inflates the binding without attaching it.
 */
package com.zenterel.userjobs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.toPx
import com.zenterel.userjobs.databinding.ViewCardFeedSectionTitleItemBinding

class FeedSectionTitleViewHolder(
    private val binding: ViewCardFeedSectionTitleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeedSection) {
        with(binding) {
            val context = root.context
            // Card Title
            val set = ConstraintSet()
            // Cloning copies the container's current constraints, so applyTo changes only the
            // title's top link and margin.
            set.clone(feedTitleContainer)
            set.connect(feedTitle.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            // Starts at 8 before toPx; only a Suggested section with hasShortlists true raises it
            // to 32.
            var newMarginTop = 8.toPx.toInt()
            feedTitle.text = when (item) {
                is FeedSection.FromRecruiters -> {
                    Strings.home_shortlists_section_title(context, item.count.toString())
                }
                is FeedSection.Suggested -> {
                    if (item.hasShortlists) {
                        newMarginTop = 32.toPx.toInt()
                    }
                    Strings.home_job_ads_section_title(context)
                }
            }
            set.setMargin(feedTitle.id, ConstraintSet.TOP, newMarginTop)
            set.applyTo(feedTitleContainer)
        }
    }

    companion object {
        fun build(
            parent: ViewGroup
        ): FeedSectionTitleViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = ViewCardFeedSectionTitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return FeedSectionTitleViewHolder(binding)
        }
    }
}
