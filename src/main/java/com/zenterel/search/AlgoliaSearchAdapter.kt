/*
 * Shows paged search results in a RecyclerView, turning each SearchItem subtype into its own view
 * type and view holder. getItemViewType picks a type from the item's class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in job cards and the size header. The
 * adapter also holds the sort state, the total count and the saved ids. Changing the sort or the
 * count redraws position 0, and changing the saved ids redraws every row.
 */
package com.zenterel.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.search.adapter.EmptyListSearchItem
import com.zenterel.search.adapter.EmptyListViewHolder
import com.zenterel.search.adapter.JobAdViewHolder
import com.zenterel.search.adapter.JobSearchItem
import com.zenterel.search.adapter.OnProfileActionListener
import com.zenterel.search.adapter.OnSearchFeedItemAction
import com.zenterel.search.adapter.ProgressViewHolder
import com.zenterel.search.adapter.SaveCriteriaItem
import com.zenterel.search.adapter.SearchItem
import com.zenterel.search.adapter.SizeSearchItem
import com.zenterel.search.adapter.SizeViewHolder
import com.zenterel.search.filter.sort.SortItem
import com.zenterel.uicommon.databinding.ViewCardJobItemBinding
import java.util.ArrayList

internal class AlgoliaSearchAdapter(
    private val searchFeedItemAction: OnSearchFeedItemAction,
    private val profileListener: OnProfileActionListener,
) :
    PagingDataAdapter<SearchItem, RecyclerView.ViewHolder>(ProductDiffUtil()) {

    var isSortActivated = false
    /**
     * Both setters redraw only position 0, so the size header is refreshed only when it is the
     * first row.
     */
    var sortItem: SortItem = SortItem.RelevantSort(isSelected = true)
        set(value) {
            field = value
            notifyItemChanged(0)
        }
    var totalItems: Int = 0
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    /**
     * Every job card gets this list when it is bound. It is replaced only through updateSavedList.
     */
    private var savedItems: List<String> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            JOB_ITEM_TYPE ->
                JobAdViewHolder(
                    ViewCardJobItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )

            SIZE_ITEM_TYPE ->
                SizeViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_search_size_item, parent, false),
                )

            EMPTY_LIST_ITEM_TYPE ->
                EmptyListViewHolder(
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_search_empty_list_item, parent, false),
                )

            // Loader and any other type fall back to the progress view
            else ->
                ProgressViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_loading, parent, false),
                )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is JobAdViewHolder -> {
                // getItem returns null for a placeholder that has not loaded yet, and then nothing
                // is bound.
                val item = getItem(position)
                item?.let {
                    // The cast holds because getItemViewType gives JOB_ITEM_TYPE only for a
                    // JobSearchItem.
                    holder.bind(item as JobSearchItem, searchFeedItemAction, savedItems)
                }
            }

            is SizeViewHolder -> {
                // The header shows totalItems and sortItem, which the adapter holds. The item is
                // checked only for null.
                if (getItem(position) != null) {
                    holder.bind(
                        size = totalItems,
                        isActivated = isSortActivated,
                        sortItem = sortItem,
                        searchFeedItemAction = searchFeedItemAction,
                        isSortHidden = false,
                    )
                }
            }
        }
    }

    /**
     * Both checks use equality. An item whose contents change is treated as a different item, so
     * it is removed and inserted rather than updated in place.
     */
    class ProductDiffUtil : DiffUtil.ItemCallback<SearchItem>() {
        override fun areItemsTheSame(
            oldItem: SearchItem,
            newItem: SearchItem,
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SearchItem,
            newItem: SearchItem,
        ) = oldItem == newItem
    }

    override fun getItemViewType(position: Int): Int {
        // A null placeholder matches no branch and gets LOADER_ITEM_TYPE, which shows the progress
        // view.
        return when (val item = getItem(position)) {
            is JobSearchItem -> JOB_ITEM_TYPE
            is SizeSearchItem -> SIZE_ITEM_TYPE
            is EmptyListSearchItem -> EMPTY_LIST_ITEM_TYPE
            is SaveCriteriaItem -> SAVE_CRITERIA_ITEM_TYPE
            else -> LOADER_ITEM_TYPE
        }
    }

    fun updateSavedList(newList: List<String>) {
        // List equality compares elements in order. A new list with the same ids in the same order
        // skips the rebind. Any difference rebinds every row, since any job card may change its
        // saved state.
        if (savedItems != newList) {
            this.savedItems = newList
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val JOB_ITEM_TYPE = 1
        private const val SIZE_ITEM_TYPE = 2
        private const val LOADER_ITEM_TYPE = 3
        private const val EMPTY_LIST_ITEM_TYPE = 4
        private const val SAVE_CRITERIA_ITEM_TYPE = 5
    }
}
