/*
 * Builds the event detail screen as one RecyclerView of EventDetailItem sections, namely header,
 * details, organizers, description, attenders, footer, and error and loading states.
 * getItemViewType maps each item subtype to a view-type constant, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder passes the item and its position to that holder. The
 * dark-mode flag goes only to the description holder, and the company click callback goes to both
 * company-list holders.
 */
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
 * onCompanyClicked is passed unchanged to the organizer and attender holders.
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
        // Each builder returns a holder typed for its own item, so the result is cast unchecked;
        // this is sound only while getItemViewType pairs each item with its holder. Organizers and
        // attenders share CompaniesViewHolder, and an unknown view type falls back to a header
        // holder.
        return when (viewType) {
            EventDetailItem.HEADER_VIEW -> HeaderViewHolder.build(parent, inflater)
            EventDetailItem.DETAILS_VIEW -> DetailsViewHolder.build(parent, inflater)
            EventDetailItem.ORGANIZERS_VIEW -> CompaniesViewHolder.build(
                parent, inflater, this.onCompanyClicked
            )
            EventDetailItem.DESCRIPTION_VIEW -> DescriptionViewHolder.build(
                parent, inflater, this.isDarkMode
            )
            EventDetailItem.ATTENDERS_VIEW -> CompaniesViewHolder.build(
                parent, inflater, this.onCompanyClicked
            )
            EventDetailItem.FOOTER_VIEW -> FooterViewHolder.build(parent, inflater) {
            }
            EventDetailItem.ERROR_RETURN_VIEW -> ErrorReturnItemviewHolder.build(parent, inflater)
            EventDetailItem.FULL_SCREEN_ERROR_VIEW -> FullScreenErrorViewHolder.build(parent, inflater)
            EventDetailItem.FULL_SCREEN_LOADING_VIEW -> FullScreenLoadingViewHolder.build(parent, inflater)
            else -> HeaderViewHolder.build(parent, inflater)
        } as EventDetailViewHolder<EventDetailItem>
    }

    override fun onBindViewHolder(holder: EventDetailViewHolder<EventDetailItem>, position: Int) {
        val item = getItem(position)
        // Each holder binds its own item, so this adapter holds no per-section binding logic.
        holder.onBindVewHolder(position, item)
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive without an else, so a new EventDetailItem subtype must get a view
        // type here; without a matching case in onCreateViewHolder it would silently get a header
        // holder.
        return when (getItem(position)) {
            is EventDetailItem.HeaderItem -> EventDetailItem.HEADER_VIEW
            is EventDetailItem.DetailsItem -> EventDetailItem.DETAILS_VIEW
            is EventDetailItem.OrganizersItem -> EventDetailItem.ORGANIZERS_VIEW
            is EventDetailItem.DescriptionItem -> EventDetailItem.DESCRIPTION_VIEW
            is EventDetailItem.AttendersItem -> EventDetailItem.ATTENDERS_VIEW
            is EventDetailItem.RegisterFooterItem -> EventDetailItem.FOOTER_VIEW
            is EventDetailItem.ErrorReturnItem -> EventDetailItem.ERROR_RETURN_VIEW
            is EventDetailItem.FullScreenErrorItem -> EventDetailItem.FULL_SCREEN_ERROR_VIEW
            is EventDetailItem.FullScreenLoadingItem -> EventDetailItem.FULL_SCREEN_LOADING_VIEW
        }
    }
}
