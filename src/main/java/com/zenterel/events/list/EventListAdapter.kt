/*
 * Drives a RecyclerView list of mixed event rows. ListAdapter diffs each submitted EventListItem
 * list, and getItemViewType maps each item's subtype to an integer constant. onCreateViewHolder
 * inflates the matching binding and holder for that constant, and onBindViewHolder fills the
 * holder from the item at that position. The two constructor callbacks reach only the event card
 * holders and the error holder during binding; empty, loading and shimmer rows get no data.
 */
package com.zenterel.events.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zenterel.events.databinding.CardEventItemBinding
import com.zenterel.events.list.viewholder.EmptyEventListViewHolder
import com.zenterel.events.list.viewholder.ErrorEventViewHolder
import com.zenterel.events.list.viewholder.EventItemViewHolder
import com.zenterel.events.list.viewholder.EventSectionViewHolder
import com.zenterel.events.list.viewholder.EventShimmerLoadingViewHolder
import com.zenterel.events.list.viewholder.EventViewHolder
import com.zenterel.events.list.viewholder.LoadingEventViewHolder
import com.zenterel.sharedcomponents.databinding.ViewEmptyEventBinding
import com.zenterel.uicommon.databinding.ItemLoadingBinding
import com.zenterel.uicommon.databinding.ViewErrorRetryBinding
import com.zenterel.uicommon.databinding.ViewListSectionTitleBinding

/**
 * onItemCardClicked is handed to each event card holder together with its item, and onErrorRetry
 * is passed to the error row on every bind.
 */
internal class EventListAdapter(
    private val onItemCardClicked: (EventCardItem) -> Unit,
    private val onErrorRetry: View.OnClickListener
) : ListAdapter<EventListItem, EventViewHolder>(EventListItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any value outside the six companion constants throws NoSuchFieldException, so a new item
        // type needs a constant here and a branch in getItemViewType.
        return when (viewType) {
            EMPTY_VIEW -> {
                EmptyEventListViewHolder(
                    ViewEmptyEventBinding.inflate(layoutInflater, parent, false)
                )
            }
            ERROR_VIEW -> {
                ErrorEventViewHolder(
                    ViewErrorRetryBinding.inflate(layoutInflater, parent, false)
                )
            }
            EVENT_VIEW -> {
                EventItemViewHolder(
                    CardEventItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            LOADING_VIEW -> {
                LoadingEventViewHolder(
                    ItemLoadingBinding.inflate(layoutInflater, parent, false)
                )
            }
            EVENT_SHIMMERS_LOADING -> {
                // Shimmer placeholders reuse the event card layout but are never bound with data.
                EventShimmerLoadingViewHolder(
                    CardEventItemBinding.inflate(layoutInflater, parent, false)
                )
            }
            SECTION_VIEW -> {
                EventSectionViewHolder(
                    ViewListSectionTitleBinding.inflate(layoutInflater, parent, false)
                )
            }
            else -> throw NoSuchFieldException("ViewType: $viewType is unknown")
        }
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        when (holder) {
            is EmptyEventListViewHolder -> Unit
            is ErrorEventViewHolder -> {
                holder.onBind(onErrorRetry)
            }
            is LoadingEventViewHolder -> Unit
            is EventItemViewHolder -> {
                // The cast holds because getItemViewType returns EVENT_VIEW only for
                // EventCardItem; e.g. a SectionView at position 3 yields 5 and reaches the section
                // branch instead.
                val eventItem = getItem(position) as EventCardItem
                holder.onBindVewHolder(eventItem, onItemCardClicked)
            }
            is EventShimmerLoadingViewHolder -> Unit
            is EventSectionViewHolder -> {
                val sectionView = getItem(position) as SectionView
                holder.onBind(sectionView)
            }
        }
    }

    /**
     * The when has no else branch, so it must list every EventListItem subtype; the returned
     * number selects the holder built in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Empty -> EMPTY_VIEW
        is Error -> ERROR_VIEW
        is EventCardItem -> EVENT_VIEW
        is EventShimmerLoading -> EVENT_SHIMMERS_LOADING
        is Loading -> LOADING_VIEW
        is SectionView -> SECTION_VIEW
    }

    /**
     * The values only need to be distinct; they are the shared link between getItemViewType and
     * onCreateViewHolder.
     */
    internal companion object {
        const val EMPTY_VIEW = 0
        const val ERROR_VIEW = 1
        const val EVENT_VIEW = 2
        const val LOADING_VIEW = 3
        const val EVENT_SHIMMERS_LOADING = 4
        const val SECTION_VIEW = 5
    }
}
