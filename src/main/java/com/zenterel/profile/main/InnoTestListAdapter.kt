/*
 * Shows a list of test items in a RecyclerView by mapping each item's concrete class to an integer
 * view type, building the holder for that type and binding it. For a position, getItemViewType
 * runs first, its result goes to onCreateViewHolder, and onBindViewHolder then casts the item to
 * the class that holder expects. The two callbacks are shared by every row: onTestClicked is
 * handed to each holder, and onTestSeen fires on every bind.
 */
package com.zenterel.profile.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.profile.main.listitems.FreyaCompletedTestItem
import com.zenterel.profile.main.listitems.FreyaUnCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoUnCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.profile.main.viewholders.FreyaCompletedTestViewHolder
import com.zenterel.profile.main.viewholders.FreyaUncompletedTestViewHolder
import com.zenterel.profile.main.viewholders.InnoTestViewHolder
import com.zenterel.profile.main.viewholders.MarcoCompletedTestViewHolder
import com.zenterel.profile.main.viewholders.MarcoUncompletedTestViewHolder

/**
 * Lists the profile tests, one view type per test kind and completion state.
 */
class InnoTestListAdapter(
    private val onTestClicked: (TestInnoItem) -> Unit,
    private val onTestSeen: (TestInnoItem) -> Unit
) : ListAdapter<TestInnoItem, InnoTestViewHolder>(TestInnoItem.DIFF_CALLBACK) {

    /**
     * Each view type returned by getItemViewType maps to one holder and any other value throws, so
     * a new item class needs a constant both here and in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context).let {
        when (viewType) {
            FREYA_UNCOMPLETED_TEST -> FreyaUncompletedTestViewHolder.build(it, parent)
            FREYA_COMPLETED_TEST -> FreyaCompletedTestViewHolder.build(it, parent)
            MARCO_UNCOMPLETED_TEST -> MarcoUncompletedTestViewHolder.build(it, parent)
            MARCO_COMPLETED_TEST -> MarcoCompletedTestViewHolder.build(it, parent)
            else -> throw IllegalArgumentException("Unknown viewtype: $viewType")
        }
    }

    /**
     * The cast is sound only because getItemViewType picked this holder from the same item's
     * class. onTestSeen runs on every bind, so a row that scrolls back into view or is rebound
     * after a list update reports again.
     */
    override fun onBindViewHolder(holder: InnoTestViewHolder, position: Int) = with(getItem(position)) {
        when (holder) {
            is FreyaCompletedTestViewHolder -> {
                holder.onBind(test = this as FreyaCompletedTestItem, onTestClicked = onTestClicked)
                onTestSeen(this)
            }
            is FreyaUncompletedTestViewHolder -> {
                holder.onBind(test = this as FreyaUnCompletedTestItem, onTestClicked = onTestClicked)
                onTestSeen(this)
            }
            is MarcoCompletedTestViewHolder -> {
                holder.onBind(test = this as MarcoCompletedTestItem, onTestClicked = onTestClicked)
                onTestSeen(this)
            }
            is MarcoUncompletedTestViewHolder -> {
                holder.onBind(test = this as MarcoUnCompletedTestItem, onTestClicked = onTestClicked)
                onTestSeen(this)
            }
            else -> Unit
        }
    }

    /**
     * An item of any other TestInnoItem subclass throws here, before a holder is ever created.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).run {
        when (this) {
            is FreyaUnCompletedTestItem -> FREYA_UNCOMPLETED_TEST
            is FreyaCompletedTestItem -> FREYA_COMPLETED_TEST
            is MarcoUnCompletedTestItem -> MARCO_UNCOMPLETED_TEST
            is MarcoCompletedTestItem -> MARCO_COMPLETED_TEST
            else -> throw IllegalArgumentException("Unknown class : ${getItem(position)}")
        }
    }

    companion object {
        /**
         * These values only need to be distinct; they are not positions or indexes.
         */
        private const val FREYA_UNCOMPLETED_TEST = 1
        private const val FREYA_COMPLETED_TEST = 2
        private const val MARCO_UNCOMPLETED_TEST = 3
        private const val MARCO_COMPLETED_TEST = 4
    }
}
