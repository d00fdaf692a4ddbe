package com.zenterel.home.job

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.userjobs.HomeFeedAdapter
import com.zenterel.userjobs.viewholder.JobAdViewHolder

/**
 * Swipe on the feed's job cards: a right swipe saves the job, a left swipe dismisses it. The card
 * leaves the list either way. onState receives every ItemTouchHelper action state change.
 */
class SwipeCallBack(
    private val adapter: HomeFeedAdapter,
    private val context: Context,
    private val onState: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    // Only job cards can be swiped; sections, shortlists and status rows stay in place.
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is JobAdViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val jobAdId = (viewHolder as JobAdViewHolder).jobAdId
        if (direction == ItemTouchHelper.RIGHT) {
            adapter.getJobActionListener().onJobSaved(jobAdId)
        } else {
            adapter.getJobActionListener().onJobDismissed(jobAdId)
        }
        adapter.removeJobFromList(jobAdId)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        onState(actionState)
    }
}
