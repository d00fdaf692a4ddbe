/*
 * Gives items of a horizontal RecyclerView a right-hand gap of space pixels, optionally filtered
 * by a predicate on view type and position.
 */
package com.zenterel.sharedcomponents

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class SpacesItemDecorationHorizontal(
    private val space: Int,
    val condition: ((Int, Int) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        try {
            val itemPosition: Int = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            val itemType = parent.adapter?.getItemViewType(itemPosition)

            // Without an adapter or a predicate, every item gets the gap; a predicate returning
            // false, say for (type, 0), leaves that item flush.
            if (itemType == null || condition == null || condition.invoke(itemType, itemPosition)) {
                outRect.right = space
            }
        } catch (t: Throwable) {
            Timber.w(t)
        }
    }
}
