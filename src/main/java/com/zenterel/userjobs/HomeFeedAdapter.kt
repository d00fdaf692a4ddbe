/*
 * Shows a paged home feed of job ads, shortlists, section titles and status rows in a
 * RecyclerView, and lets ListAdapter diff each new list against the old one. Callers push the full
 * list through updateData, which also stores the next page token that isLastPage reads.
 * getItemViewType maps each HomeItem subtype to a view type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder binds it by holder class. Removals copy the current list,
 * drop one entry, resubmit it, and tell the job listener when nothing is left.
 */
package com.zenterel.userjobs

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.School
import com.zenterel.userjobs.viewholder.EndListViewHolder
import com.zenterel.userjobs.viewholder.ErrorViewHolder
import com.zenterel.userjobs.viewholder.JobAdViewHolder
import com.zenterel.userjobs.viewholder.LockedFeedViewHolder
import com.zenterel.userjobs.viewholder.NoJobsViewHolder
import com.zenterel.userjobs.viewholder.ProgressHolder
import com.zenterel.userjobs.viewholder.ShortListViewHolder
import timber.log.Timber

class HomeFeedAdapter(
    private val jobActionListener: OnJobActionListener,
    private val profileActionListener: OnProfileActionListener? = null,
    private var nextPageToken: String?,
    private var school: School?,
    private val canSaveJobs: Boolean,
    private val pageSize: Int = 8,
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(HomeDiffCallback()) {

    /**
     * Starts true and turns false the first time updateData receives more than pageSize items;
     * nothing in the adapter sets it back to true.
     */
    private var isFirstPage: Boolean = true

    init {
        // Stable ids come from each item's listId, so listIds must be unique within a list and
        // unchanged across updates for RecyclerView to match rows correctly.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = currentList.size

    fun updateData(list: List<HomeItem>, nextPageToken: String? = null) {
        this.nextPageToken = nextPageToken
        // With the default pageSize of 8, a 9-item list clears isFirstPage, while an 8-item list
        // leaves it as it was.
        if (list.size > pageSize) isFirstPage = false
        // Submits a fresh copy, because ListAdapter skips diffing when it is handed the same list
        // instance it already holds.
        submitList(list.toList())
    }

    override fun getItemId(position: Int): Long = getItem(position).listId

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is JobAdViewHolder) {
            // Runs on every attach, so one ad can be reported as seen several times as it scrolls
            // out of view and back in.
            jobActionListener.onJobSeen(holder.jobAdId)
        }
    }

    /**
     * The job card holder takes the school value current at creation time; a view type outside the
     * constants below throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            JOB_ITEM_TYPE -> JobAdViewHolder.build(parent, school)
            SHORTLIST_ITEM_TYPE -> ShortListViewHolder.build(parent)
            NO_JOBS_ITEM_TYPE -> NoJobsViewHolder.build(parent)
            LOADER_ITEM_TYPE -> ProgressHolder.build(parent)
            ERROR_ITEM_TYPE -> ErrorViewHolder.build(parent, jobActionListener)
            END_LIST_ITEM_TYPE -> EndListViewHolder.build(parent)
            LOCKED_FEED_EMPTY_TYPE -> LockedFeedViewHolder.build(parent)
            FEED_SECTION_TITLE -> FeedSectionTitleViewHolder.build(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

    /**
     * Casts rely on getItemViewType having picked the holder for this position; holders with no
     * branch here are shown exactly as they were built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is JobAdViewHolder -> {
                holder.bind(
                    currentList[position] as JobItem,
                    jobActionListener,
                    canSaveJobs
                )
                // Reported after binding, with the adapter position and the card's root view.
                jobActionListener.onJobItemDisplayed(position, holder.itemView)
            }
            holder is ShortListViewHolder -> {
                holder.bind(currentList[position] as ShortListItem, jobActionListener)
            }
            holder is ErrorViewHolder -> {
                holder.bind()
            }
            holder is LockedFeedViewHolder -> holder.bind(profileActionListener)
            holder is FeedSectionTitleViewHolder -> holder.bind(getItem(position) as FeedSection)
        }
    }

    fun removeJobFromList(jobAdId: String) {
        try {
            // first matches only job and shortlist rows by id, takes the earliest match, and
            // throws NoSuchElementException when none matches; that case is logged below.
            val homeItem = currentList.first { homeItem ->
                when (homeItem) {
                    is JobItem -> homeItem.id == jobAdId
                    is ShortListItem -> homeItem.id == jobAdId
                    else -> false
                }
            }
            // Turns the matched item into its index and hands off to the position-based overload.
            removeJobFromList(currentList.indexOf(homeItem))
        } catch (e: NoSuchElementException) {
            Timber.i(e)
            Timber.w("HomeFeedAdapter ---> Could not retrieve $jobAdId in job list")
        } catch (e: IndexOutOfBoundsException) {
            Timber.i(e)
        }
    }

    /**
     * Works on a copy: if removeAt fails, for example at position 5 in a 3-item list, the failure
     * is logged and the unchanged copy is still submitted.
     */
    fun removeJobFromList(position: Int) {
        currentList.toMutableList()
            .also { list -> runCatching { list.removeAt(position) }.onFailure(Timber::i) }
            .run {
                submitList(this)
                // Removing the last remaining row gives an empty list, so onEmptyList fires; it
                // also fires whenever the resubmitted list is empty.
                if (this.isEmpty()) jobActionListener.onEmptyList()
            }
    }

    /**
     * No else branch is needed because HomeItem is sealed; each new subtype needs a branch here
     * and a holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (currentList[position]) {
            is JobItem -> JOB_ITEM_TYPE
            is ShortListItem -> SHORTLIST_ITEM_TYPE
            is NoJobsItem -> NO_JOBS_ITEM_TYPE
            is ErrorItem -> ERROR_ITEM_TYPE
            is EndListItem -> END_LIST_ITEM_TYPE
            is LoadingItem -> LOADER_ITEM_TYPE
            is LockedFeedItem -> LOCKED_FEED_EMPTY_TYPE
            is FeedSection -> FEED_SECTION_TITLE
        }

    /**
     * An empty feed is never the last page; a non-empty feed is the last page once the token is
     * null or "".
     */
    fun isLastPage(): Boolean = currentList.isNotEmpty() && nextPageToken.isNullOrEmpty()

    fun getJobActionListener() = jobActionListener

    var isLoading: Boolean = false

    /**
     * View type keys; each must be distinct, since onCreateViewHolder dispatches on them.
     */
    companion object {
        private const val JOB_ITEM_TYPE = 1
        private const val LOADER_ITEM_TYPE = 2
        private const val SHORTLIST_ITEM_TYPE = 4
        private const val NO_JOBS_ITEM_TYPE = 8
        private const val ERROR_ITEM_TYPE = 9
        private const val END_LIST_ITEM_TYPE = 10
        private const val LOCKED_FEED_EMPTY_TYPE = 14
        private const val FEED_SECTION_TITLE = 15
    }
}
