/*
 * Shows a mixed search feed in a RecyclerView, giving each SearchItem subtype its own view type
 * and view holder. getItemViewType picks the type from the item's class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the item at that position and binds it
 * with the listeners. Callers push new feeds through updateData. Saved job ids arrive separately
 * through updateSavedList and make every row rebind.
 */
package com.zenterel.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.search.R
import com.zenterel.uicommon.databinding.ViewCardJobItemBinding

class SearchFeedAdapter(
    private val searchFeedItemAction: OnSearchFeedItemAction,
    private val profileListener: OnProfileActionListener
) : ListAdapter<SearchItem, RecyclerView.ViewHolder>(SearchFeedDiffCallback()) {

    /**
     * View type ids. Any item not matched by an explicit branch falls into LOADER_ITEM_TYPE,
     * through the else branches of both getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val JOB_ITEM_TYPE = 1
        private const val SIZE_ITEM_TYPE = 2
        private const val LOADER_ITEM_TYPE = 3
        private const val EMPTY_LIST_ITEM_TYPE = 4
        private const val SAVE_CRITERIA_ITEM_TYPE = 5
    }

    /**
     * Mutable copy of the last list given to updateData, used only to find and replace the
     * save-criteria card. Drawing and binding read currentList instead.
     */
    private var items: MutableList<SearchItem> = mutableListOf()
    /**
     * Passed to every job holder on bind. It is replaced only when the new list differs by
     * equality.
     */
    private var savedItems: List<String> = mutableListOf()
    var isLoading = false

    /**
     * Reports a job each time its holder is attached to the window, so a row that scrolls back
     * into view is reported again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is JobAdViewHolder) {
            searchFeedItemAction.onJobSeen(holder.jobAdId)
        }
    }

    /**
     * items and the submitted list are separate copies, so later edits to items do not change the
     * list that ListAdapter diffs.
     */
    fun updateData(newList: List<SearchItem>) {
        items = newList.toMutableList()
        // Submit a copy so the DiffCallback compares against a different list instance than the old one.
        submitList(newList.toList())
    }

    fun updateSavedList(newList: List<String>) {
        // Equal lists, such as the same saved ids sent twice, skip the full rebind.
        if (savedItems != newList) {
            savedItems = newList
            // Any job card may change its saved state, so every row is rebound.
            notifyDataSetChanged()
        }
    }

    /**
     * Swaps the single save-criteria card in place. Nothing happens if the feed has no such card
     * or the new card equals the current one.
     */
    fun updateSaveSearchCriteriaCard(item: SaveCriteriaItem) {
        val currentIndex = items.indexOfFirst { it is SaveCriteriaItem }
        if (currentIndex == -1 || items[currentIndex] == item) {
            return
        }
        // Remove then insert at the same index keeps every other row where it was. For example, a
        // card at index 3 stays at index 3.
        items.removeAt(currentIndex)
        items.add(currentIndex, item)
        // updateData copies items again so a fresh list instance is submitted. notifyItemChanged
        // then asks for that row to be rebound at the same index.
        updateData(items)
        notifyItemChanged(currentIndex)
    }

    /**
     * True when the shown list is empty: either nothing has been submitted yet or the last
     * submission was empty.
     */
    fun hasNoPreviousSearch(): Boolean = currentList.isEmpty()

    /**
     * viewType comes from getItemViewType. Loader rows and any unknown type take the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            JOB_ITEM_TYPE -> {
                val binding: ViewCardJobItemBinding = ViewCardJobItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                JobAdViewHolder(binding)
            }
            SIZE_ITEM_TYPE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_search_size_item, parent, false)
                SizeViewHolder(itemView)
            }
            EMPTY_LIST_ITEM_TYPE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_search_empty_list_item, parent, false)
                EmptyListViewHolder(itemView)
            }
            SAVE_CRITERIA_ITEM_TYPE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_card_save_criteria, parent, false)
                SaveCriteriaViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loading, parent, false)
                ProgressViewHolder(itemView)
            }
        }
    }

    /**
     * Each cast relies on getItemViewType having chosen the holder from the same item's class.
     * Empty-list and progress holders get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JobAdViewHolder -> holder.bind(
                currentList[position] as JobSearchItem,
                searchFeedItemAction,
                savedItems
            )
            is SizeViewHolder -> holder.bind(
                currentList[position] as SizeSearchItem,
                searchFeedItemAction
            )
            is SaveCriteriaViewHolder -> {
                holder.bind(
                    currentList[position] as SaveCriteriaItem,
                    profileListener
                )
                // Runs on every bind, so the card is reported again whenever it is rebound, for
                // example after notifyItemChanged or notifyDataSetChanged.
                profileListener.onSaveCriteraCardSeen()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is JobSearchItem -> JOB_ITEM_TYPE
            is SizeSearchItem -> SIZE_ITEM_TYPE
            is EmptyListSearchItem -> EMPTY_LIST_ITEM_TYPE
            is SaveCriteriaItem -> SAVE_CRITERIA_ITEM_TYPE
            else -> LOADER_ITEM_TYPE
        }
    }

    /**
     * The feed counts as complete when its last row is anything other than a loader. An empty list
     * returns false. For example, [Size, Job, Loader] gives false and [Size, Job] gives true.
     */
    fun isLastPage(): Boolean {
        return currentList.isNotEmpty() && currentList.last() !is LoaderSearchItem
    }
}
