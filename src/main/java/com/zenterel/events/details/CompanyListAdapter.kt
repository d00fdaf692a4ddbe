/*
 * Lists companies in a RecyclerView, with an optional "see more" row that shows a company count.
 * Each OrganizerItem subtype maps to a view-type constant, onCreateViewHolder builds the matching
 * holder from the same item layout, and onBindViewHolder fills it in. Only organizer rows report
 * clicks, passing the company and the adapter's current type value to CompanyActionListener.
 */
package com.zenterel.events.details

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.events.R
import com.zenterel.events.databinding.CompanyItemLayoutBinding
import com.zenterel.events.details.viewHolders.CompaniesViewHolder.OrganizerItem

/**
 * type is mutable and is read at bind time, so a new value reaches only rows bound after the
 * change.
 */
class CompanyListAdapter(
    private val listener: CompanyActionListener,
    var type: HomeActionEvents.CompanyPageClicked.Context? = null

) :
    ListAdapter<OrganizerItem,
            CompanyListAdapter.CompanyViewHolder>(OrganizerItem.DIFF_CALLBACK) {

    companion object {
        /**
         * The values only need to differ from each other, because getItemViewType and
         * onCreateViewHolder both use these constants.
         */
        private const val ORGANIZER = 1
        private const val REDIRECTION = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than ORGANIZER gets a redirection holder; both kinds inflate the
        // same layout, and the redirection holder hides the logo when bound.
        return if (viewType == ORGANIZER) {
            val binding = CompanyItemLayoutBinding.inflate(inflater, parent, false)
            CompanyViewHolder.EventCompanyViewHolder(binding, this.listener)
        } else {
            val binding = CompanyItemLayoutBinding.inflate(inflater, parent, false)
            CompanyViewHolder.EventCompaniesListRedirection(binding)
        }
    }

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val item = getItem(position)

        // The safe casts skip binding instead of crashing if a holder does not match its item, but
        // getItemViewType keeps the two paired.
        if (item is OrganizerItem.CompleteListRedirection) {
            (holder as? CompanyViewHolder.EventCompaniesListRedirection)?.bind(item)
        } else if (item is OrganizerItem.Organizer) {
            (holder as? CompanyViewHolder.EventCompanyViewHolder)?.bind(
                item.companyDetail,
                type
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding an OrganizerItem subtype stops this from
        // compiling until the subtype is mapped here and handled in onBindViewHolder.
        return when (getItem(position)) {
            is OrganizerItem.CompleteListRedirection -> REDIRECTION
            is OrganizerItem.Organizer -> ORGANIZER
        }
    }

    abstract class CompanyViewHolder(viewBinding: ViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        class EventCompanyViewHolder(
            private val binding: CompanyItemLayoutBinding,
            private val listener: CompanyActionListener
        ) : CompanyViewHolder(binding) {

            fun bind(
                companyDetail: CompanyDetail,
                type: HomeActionEvents.CompanyPageClicked.Context?
            ) {
                binding.name.text = companyDetail.name
                // A null or empty logo falls through to the elvis and sets the placeholder
                // directly. For example, a logo of "" fails takeIf. Otherwise Glide loads the
                // parsed URI and shows the placeholder until the image arrives.
                companyDetail.logo
                    ?.takeIf { logo -> logo.isNotNullNorEmpty() }
                    ?.let { logo ->
                        Glide
                            .with(binding.logo.context)
                            .load(Uri.parse(logo))
                            .centerInside()
                            .placeholder(R.drawable.ic_empty_company_logo)
                            .into(binding.logo)
                    }
                    ?: binding.logo.setImageResource(R.drawable.ic_empty_company_logo)

                // The listener is set again on every bind, so a recycled holder reports the
                // company it currently shows and not an earlier one.
                binding.root.setOnClickListener {
                    listener.onItemSelected(companyDetail, type)
                }
            }
        }

        class EventCompaniesListRedirection(private val binding: CompanyItemLayoutBinding) :
            CompanyViewHolder(binding) {

            fun bind(organizerItem: OrganizerItem.CompleteListRedirection) {
                // The count is formatted into a localized label; for example, a listCount of 12
                // passes "12" as the string argument.
                binding.name.text = Strings.event_detail_attending_company_section_see_more_button_title(
                    binding.name.context, organizerItem.listCount.toString()
                )
                // Holders of this view type are reused only for redirection rows, so the logo
                // never needs to be made visible again.
                binding.logo.isVisible = false

                // Clicks on the redirection item are ignored
                binding.root.setOnClickListener {
                }
            }
        }
    }

    /**
     * Receives the tapped company together with the analytics context that the adapter held when
     * the row was bound.
     */
    interface CompanyActionListener {

        fun onItemSelected(
            companyDetail: CompanyDetail,
            type: HomeActionEvents.CompanyPageClicked.Context?
        )
    }
}
