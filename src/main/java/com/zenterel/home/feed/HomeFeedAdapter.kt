/*
 * Drives the home feed list by turning HomeItem values into typed view holders and diffing each
 * submitted list through HomeDiffCallback. Callers push pages with updateData, which also stores
 * the next page token that isLastPage reads. Job rows report being seen and displayed to the job
 * listener. Removal by id or by position resubmits a copied list and tells the listener when the
 * list becomes empty.
 */
package com.zenterel.home.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.School
import com.zenterel.home.EndListItem
import com.zenterel.home.ErrorItem
import com.zenterel.home.HomeItem
import com.zenterel.home.JobItem
import com.zenterel.home.LoadingItem
import com.zenterel.home.LockedFeedItem
import com.zenterel.home.NoJobsItem
import com.zenterel.home.ShortListItem
import timber.log.Timber

class HomeFeedAdapter constructor(
    val jobActionListener: OnJobActionListener,
    private val profileActionListener: OnProfileActionListener? = null,
    private var nextPageToken: String?,
    private var school: School?,
    private val canSaveJobs: Boolean
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(HomeDiffCallback()) {
    var isLoading: Boolean = false
    private var isFirstPage: Boolean = true

    companion object {
        private const val JOB_ITEM_TYPE = 1
        private const val LOADER_ITEM_TYPE = 2
        private const val SHORTLIST_ITEM_TYPE = 4
        private const val NO_JOBS_ITEM_TYPE = 8
        private const val ERROR_ITEM_TYPE = 9
        private const val END_LIST_ITEM_TYPE = 10
        private const val LOCKED_FEED_EMPTY_TYPE = 14
    }

    init {
        // Set in init so it is on before the adapter is attached; ids come from each item's
        // listId, which for ShortListItem is its hash code.
        setHasStableIds(true)
    }

    override fun getItemCount() = currentList.size

    fun updateData(list: List<HomeItem>, token: String? = null) {
        // The token is replaced on every call, so passing none marks the feed as having no further
        // page.
        nextPageToken = token
        if (list.size > 8) {
            isFirstPage = false
        }
        // Copies the list first, because ListAdapter ignores a submission of the same list
        // instance it already holds.
        submitList(list.toList())
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).listId
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Fires each time a job row is attached, so scrolling a job back into view reports it
        // again.
        if(holder is JobAdViewHolder)
            jobActionListener.onJobSeen(holder.jobAdId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            JOB_ITEM_TYPE -> JobAdViewHolder.build(parent, school)
            NO_JOBS_ITEM_TYPE -> NoJobsViewHolder.build(parent)
            SHORTLIST_ITEM_TYPE -> ShortListViewHolder.build(parent)
            LOADER_ITEM_TYPE -> ProgressHolder.build(parent)
            ERROR_ITEM_TYPE -> ErrorViewHolder.build(parent, jobActionListener)
            END_LIST_ITEM_TYPE -> EndListViewHolder.build(parent)
            LOCKED_FEED_EMPTY_TYPE -> LockedFeedViewHolder.build(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders with nothing to bind, such as the loader and end row, fall through untouched.
        when (holder) {
            is JobAdViewHolder -> {
                val item = currentList[position] as JobItem
                holder.bind(item, jobActionListener, canSaveJobs)
                jobActionListener.onJobItemDisplayed(position, holder.itemView)
            }
            is ShortListViewHolder -> {
                val item = currentList[position] as ShortListItem
                holder.bind(item, jobActionListener)
            }
            is ErrorViewHolder -> holder.bind()
            is LockedFeedViewHolder -> holder.bind(profileActionListener)
        }
    }

    fun removeJobFromList(jobAdId: String) {
        try {
            val mItemList = currentList
            // first throws NoSuchElementException when no job or shortlist item has this id; it is
            // caught below and logged.
            val item = mItemList.first {
                when (it) {
                    is JobItem -> it.id == jobAdId
                    is ShortListItem -> it.id == jobAdId
                    else -> false
                }
            }
            removeJobFromList(mItemList.indexOf(item))
        } catch (e: NoSuchElementException) {
            Timber.i(e)
            Timber.w("HomeFeedAdapter ---> Could not retrieve $jobAdId in job list")

        } catch (e: IndexOutOfBoundsException) {
            Timber.i(e)
        }
    }

    fun removeJobFromList(position: Int) {
        val list = currentList.toMutableList()
        // An out-of-range position is only logged, and the unchanged copy is still submitted.
        runCatching {
            list.removeAt(position)
        }.onFailure { e ->
            Timber.i(e)
        }
        submitList(list)

        // Notify the listener when the list is empty
        if(list.isEmpty())
            jobActionListener.onEmptyList()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it compiles only while these branches cover every HomeItem
        // subtype.
        return when (currentList[position]) {
            is JobItem -> JOB_ITEM_TYPE
            is ShortListItem -> SHORTLIST_ITEM_TYPE
            is NoJobsItem -> NO_JOBS_ITEM_TYPE
            is ErrorItem -> ERROR_ITEM_TYPE
            is EndListItem -> END_LIST_ITEM_TYPE
            is LoadingItem -> LOADER_ITEM_TYPE
            is LockedFeedItem -> LOCKED_FEED_EMPTY_TYPE
        }
    }

    fun isLastPage(): Boolean {
        // For example, five items with an empty or null token give true, while an empty list gives
        // false whatever the token.
        return !currentList.isEmpty() && nextPageToken.isNullOrEmpty()
    }
}
