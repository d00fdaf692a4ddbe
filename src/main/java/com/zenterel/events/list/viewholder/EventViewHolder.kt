/*
 * Base for every event-list view holder. Because it is sealed, a when over it can be exhaustive.
 * One constructor uses a binding's root as the item view. The other makes a SkeletonLayout the
 * item view and shows its mask at once.
 */
package com.zenterel.events.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.zenterel.events.R
import com.zenterel.uicommon.utils.getThemeColor

sealed class EventViewHolder :
    RecyclerView.ViewHolder {

    /** For normal views. */
    protected constructor(viewBinding: ViewBinding) : super(viewBinding.root)

    /** For skeletons. */
    protected constructor(
        skeletonLayout: SkeletonLayout,
        originalView: View
    ) : super(skeletonLayout) {
        skeletonLayout.apply {
            // Copies the original card's layout params, so the skeleton takes the same size as the
            // real card.
            layoutParams = originalView.layoutParams
            maskCornerRadius = resources.getDimension(R.dimen.card_corner_radius)
            maskColor = context.getThemeColor(R.attr.stateColorInactive)
            showSkeleton()
        }
    }
}
