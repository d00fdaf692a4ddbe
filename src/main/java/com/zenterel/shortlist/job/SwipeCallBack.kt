package com.zenterel.shortlist.job

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe on the shortlist's job cards: a right swipe saves the job, a left swipe dismisses it, and
 * the card leaves the list. Swiping the tutorial card away only hides the tutorial.
 */
class SwipeCallBack(
    private val adapter: JobAdAdapter,
    private val context: Context
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    // The loading row stays in place.
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is JobAdAdapter.ProgressHolder) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (viewHolder is JobAdAdapter.JobAdViewHolder) {
            if (direction == ItemTouchHelper.RIGHT) {
                adapter.jobActionListener.onJobSaved(viewHolder.jobAdId)
            } else {
                adapter.jobActionListener.onJobDismissed(viewHolder.jobAdId)
            }
        } else {
            adapter.jobActionListener.onSwipeTutoSwiped()
        }
        adapter.removeJobFromList(position)
    }
}
