/*
 * Shows either the attending-company or the organizer section of the event detail screen as a
 * nested company list. Each bind sets the title, the adapter's analytics context and the click
 * referrer from the item's type, then submits a trimmed list. Taps come back from the adapter
 * through onItemSelected and go to onCompanyClick together with the referrer stored by the latest
 * bind.
 */
package com.zenterel.events.details.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenterel.analytics.events.CompanyPageClickedContext
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.localizations.Strings
import com.zenterel.events.databinding.EventDetailCompaniesItemLayoutBinding
import com.zenterel.events.details.CompanyListAdapter
import com.zenterel.events.details.EventDetailItem

class CompaniesViewHolder(
    private val binding: EventDetailCompaniesItemLayoutBinding,
    private val onCompanyClick: (String, HomeActionEvents.CompanyPageClicked.Context?, CompanyPageClickedContext) -> Unit
) : EventDetailViewHolder<EventDetailItem>(binding.root),
    CompanyListAdapter.CompanyActionListener {

    /**
     * The adapter gets this holder as its click listener. This means clicks always report the
     * referrer of whichever section was bound last.
     */
    private val companyAdapter = CompanyListAdapter(this)
    private var referrer: CompanyPageClickedContext = CompanyPageClickedContext.EVENT_ATTENDING_COMPANY

    init {
        binding.companiesRv.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = companyAdapter
        }
    }

    /**
     * Any item other than attenders or organizers hides the whole row and submits an empty list.
     */
    override fun onBindVewHolder(position: Int, eventDetailItem: EventDetailItem) {
        super.onBindVewHolder(position, eventDetailItem)
        val listToDisplay = when (eventDetailItem) {
            is EventDetailItem.AttendersItem -> {
                referrer = CompanyPageClickedContext.EVENT_ATTENDING_COMPANY
                companyAdapter.type = HomeActionEvents.CompanyPageClicked.Context.EVENT_ATTENDING_COMPANY
                binding.title.text = Strings.event_detail_attending_company_section_title(binding.title.context)
                getListToDisplay(eventDetailItem.attendersList)
            }
            is EventDetailItem.OrganizersItem -> {
                referrer = CompanyPageClickedContext.EVENT_ORGANIZER
                companyAdapter.type = HomeActionEvents.CompanyPageClicked.Context.EVENT_ORGANIZER
                binding.title.text = Strings.event_detail_organizer_section_title(binding.title.context)
                getListToDisplay(eventDetailItem.organizerList)
            }
            else -> {
                binding.root.visibility = View.GONE
                listOf()
            }
        }
        companyAdapter.submitList(listToDisplay)
    }

    /**
     * A list of up to MAX_TO_DISPLAY companies is shown in full. A longer list shows only its
     * first two companies plus a redirection entry that carries the full count and list. For
     * example, 5 companies give 2 organizer rows plus CompleteListRedirection(listCount = 5), so
     * at most three rows ever appear.
     */
    private fun getListToDisplay(organizerList: List<CompanyDetail>): List<OrganizerItem> {
        val list = organizerList.subList(
            0,
            if (organizerList.size > MAX_TO_DISPLAY) 2 else organizerList.size
        ).map<CompanyDetail, OrganizerItem> { OrganizerItem.Organizer(it) }.toMutableList()
        if (organizerList.size > MAX_TO_DISPLAY) {
            list.add(
                OrganizerItem.CompleteListRedirection(
                    listCount = organizerList.size,
                    list = organizerList
                )
            )
        }
        return list
    }

    override fun onItemSelected(
        companyDetail: CompanyDetail,
        type: HomeActionEvents.CompanyPageClicked.Context?
    ) {
        // Companies without a url ignore the tap.
        companyDetail.url?.let { onCompanyClick(it, type, referrer) }
    }

    companion object {
        private const val MAX_TO_DISPLAY = 3

        fun build(
            parent: ViewGroup,
            layoutInflater: LayoutInflater,
            onCompanyClick: (String, HomeActionEvents.CompanyPageClicked.Context?, CompanyPageClickedContext) -> Unit
        ): CompaniesViewHolder {
            val binding =
                EventDetailCompaniesItemLayoutBinding.inflate(layoutInflater, parent, false)
            // The view is inflated without attaching it to the parent, because RecyclerView
            // attaches item views itself.
            return CompaniesViewHolder(binding, onCompanyClick)
        }
    }

    sealed class OrganizerItem {
        companion object {
            /**
             * Both checks use full equality, so a company whose fields changed is treated as a
             * removal plus an insertion rather than an in-place update.
             */
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrganizerItem>() {
                override fun areItemsTheSame(
                    oldItem: OrganizerItem,
                    newItem: OrganizerItem
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: OrganizerItem,
                    newItem: OrganizerItem
                ): Boolean = oldItem == newItem
            }
        }

        data class Organizer(val companyDetail: CompanyDetail) : OrganizerItem()
        data class CompleteListRedirection(val listCount: Int, val list: List<CompanyDetail>) :
            OrganizerItem()
    }
}
