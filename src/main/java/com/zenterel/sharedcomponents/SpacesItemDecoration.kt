/*
 * Adds bottom spacing under RecyclerView items, optionally only for those a condition accepts.
 */
package com.zenterel.sharedcomponents

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class SpacesItemDecoration(
    private val space: Int,
    val condition: ((Int, Int) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) = runCatching {
        val params = view.layoutParams as RecyclerView.LayoutParams
        // This holds the item's view type, not its position; it is null only when no adapter is
        // attached, and then the condition is skipped.
        val position = parent.adapter?.getItemViewType(params.viewLayoutPosition)

        if (position != null) {
            condition?.let {
                if (it.invoke(
                        position,
                        params.viewLayoutPosition
                    ).not()
                ) return@runCatching
            }
        }

        // With space 16 and condition { type, _ -> type == 1 }, only type-1 rows get a 16-pixel
        // bottom gap; a failed cast above is logged and sets no gap.
        outRect.bottom = space
    }.onFailure { throwable ->
        Timber.w(throwable)
    }.getOrDefault(Unit)
}
