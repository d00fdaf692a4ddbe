package com.zenterel.events.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.analytics.events.CompanyPageClickedContext
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.events.details.viewHolders.CompaniesViewHolder
import com.zenterel.events.details.viewHolders.DescriptionViewHolder
import com.zenterel.events.details.viewHolders.DetailsViewHolder
import com.zenterel.events.details.viewHolders.ErrorReturnItemviewHolder
import com.zenterel.events.details.viewHolders.EventDetailViewHolder
import com.zenterel.events.details.viewHolders.FooterViewHolder
import com.zenterel.events.details.viewHolders.FullScreenErrorViewHolder
import com.zenterel.events.details.viewHolders.FullScreenLoadingViewHolder
import com.zenterel.events.details.viewHolders.HeaderViewHolder

/**
 * Renders the event detail sections. Each EventDetailItem subtype maps to a fixed view type
 * number.
 */
class EventDetailAdapter(
    private val isDarkMode: Boolean,
    private val onCompanyClicked: (String, HomeActionEvents.CompanyPageClicked.Context?, CompanyPageClickedContext) -> Unit
) :
    ListAdapter<EventDetailItem, EventDetailViewHolder<EventDetailItem>>(EventDetailItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): EventDetailViewHolder<EventDetailItem> {
        val inflater = LayoutInflater.from(parent.context)
        // These numbers must match getItemViewType. Organizers (2) and attenders (4) build the
        // same holder but keep separate types. Unknown types fall back to the header. The
        // unchecked cast relies on each holder accepting the item its type maps to.
        return when (viewType) {
            0 -> HeaderViewHolder.build(parent, inflater)
            1 -> DetailsViewHolder.build(parent, inflater)
            2 -> CompaniesViewHolder.build(
                parent, inflater, this.onCompanyClicked
            )
            3 -> DescriptionViewHolder.build(
                parent, inflater, this.isDarkMode
            )
            4 -> CompaniesViewHolder.build(
                parent, inflater, this.onCompanyClicked
            )
            5 -> FooterViewHolder.build(parent, inflater) {
            }
            6 -> ErrorReturnItemviewHolder.build(parent, inflater)
            7 -> FullScreenErrorViewHolder.build(parent, inflater)
            8 -> FullScreenLoadingViewHolder.build(parent, inflater)
            else -> HeaderViewHolder.build(parent, inflater)
        } as EventDetailViewHolder<EventDetailItem>
    }

    override fun onBindViewHolder(holder: EventDetailViewHolder<EventDetailItem>, position: Int) {
        val item = getItem(position)
        // The holder receives the adapter position along with the item.
        holder.onBindVewHolder(position, item)
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so a new EventDetailItem subtype fails to compile until it gets
        // a number here and a case above.
        return when (getItem(position)) {
            is EventDetailItem.HeaderItem -> 0
            is EventDetailItem.DetailsItem -> 1
            is EventDetailItem.OrganizersItem -> 2
            is EventDetailItem.DescriptionItem -> 3
            is EventDetailItem.AttendersItem -> 4
            is EventDetailItem.RegisterFooterItem -> 5
            is EventDetailItem.ErrorReturnItem -> 6
            is EventDetailItem.FullScreenErrorItem -> 7
            is EventDetailItem.FullScreenLoadingItem -> 8
        }
    }
}
