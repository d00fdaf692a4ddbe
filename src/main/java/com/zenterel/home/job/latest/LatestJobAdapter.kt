/*
 * Feeds a RecyclerView from a list of LatestJobListItem values, giving each of the three item
 * kinds its own view type and holder. getItemViewType picks the type from the item,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder back and
 * hands it only the callbacks that kind uses. The constructor callbacks are shared by every row,
 * and list updates are diffed with LatestJobListItem.DIFF_CALLBACK.
 */
package com.zenterel.home.job.latest

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class LatestJobAdapter(
    private val onRedirectToSearch: () -> Unit,
    private val onCardClicked: (String) -> Unit,
    private val onSaveJob: (String) -> Unit,
    private val onDismissJob: (String) -> Unit,
    private val onReload: () -> Unit
) : ListAdapter<LatestJobListItem, RecyclerView.ViewHolder>(LatestJobListItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the three constants returned by getItemViewType are expected here; any other value
        // throws.
        return when (viewType) {
            ERROR_VIEW_TYPE -> ErrorViewHolder.build(parent)
            EXPIRED_VIEW_TYPE -> ExpiredJobAlertViewHolder.build(parent)
            LATEST_JOB_VIEW_TYPE -> LatestJobViewHolder.build(parent)
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only because getItemViewType and onCreateViewHolder map each item kind to
        // the same holder class: for example, an Error item gets type 0 and so an ErrorViewHolder.
        when (val item = getItem(position)) {
            is LatestJobListItem.Error -> {
                (holder as ErrorViewHolder).bind(onReload)
            }
            is LatestJobListItem.Expired -> {
                (holder as ExpiredJobAlertViewHolder).onBind(onRedirectToSearch)
            }
            is LatestJobListItem.LatestJob -> {
                (holder as LatestJobViewHolder).onBind(
                    item.jobItem,
                    onCardClicked,
                    onSaveJob,
                    onDismissJob
                )
            }
        }
    }

    /**
     * The list sets stable ids, and items are told apart by whole-value equality, so the id is
     * the item's hash code.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LatestJobListItem.Error -> ERROR_VIEW_TYPE
            is LatestJobListItem.Expired -> EXPIRED_VIEW_TYPE
            is LatestJobListItem.LatestJob -> LATEST_JOB_VIEW_TYPE
        }
    }

    companion object {
        private const val ERROR_VIEW_TYPE = 0
        private const val EXPIRED_VIEW_TYPE = 1
        private const val LATEST_JOB_VIEW_TYPE = 2
    }
}
