/*
 * Sets per-side offsets around RecyclerView items, each side given as an optional pair of a size
 * and a condition on view type and layout position. getItemOffsets hands each configured side to
 * applySpace, which writes the size through a setter lambda when allowed. Any exception is logged
 * and stops the remaining sides from being set.
 */
package com.zenterel.sharedcomponents

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class SpacesItemDecorationBox(
    private val left: Pair<Int, ((Int, Int) -> Boolean)?>? = null,
    private val right: Pair<Int, ((Int, Int) -> Boolean)?>? = null,
    private val top: Pair<Int, ((Int, Int) -> Boolean)?>? = null,
    private val bottom: Pair<Int, ((Int, Int) -> Boolean)?>? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) = runCatching {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = parent.adapter?.getItemViewType(params.viewLayoutPosition)
        left?.applySpace(params, position) { outRect.left = it }
        right?.applySpace(params, position) { outRect.right = it }
        top?.applySpace(params, position) { outRect.top = it }
        bottom?.applySpace(params, position) { outRect.bottom = it }
        Unit
    }.onFailure { throwable ->
        Timber.w(throwable)
    }.getOrDefault(Unit)

    private fun Pair<Int, ((Int, Int) -> Boolean)?>.applySpace(params: RecyclerView.LayoutParams, viewType: Int?, applyOn: (Int) -> Unit) {
        val (space, condition) = this
        // A side applies when no adapter supplies a view type, when it has no condition, or when
        // the condition accepts; for example bottom = 12 to { type, _ -> type == 0 } sets 12 only
        // under type-0 rows.
        if (viewType == null || condition == null || condition.invoke(viewType, params.viewLayoutPosition)) {
            applyOn(space)
        }
    }
}
