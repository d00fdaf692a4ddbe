/*
 * Shows a RecyclerView list of home items as job cards, a swipe tutorial card or a loading row,
 * choosing the layout from each item's runtime class. The adapter keeps its own mutable list,
 * which updateData replaces wholesale along with the paging token. getItemCount, getItemViewType
 * and onBindViewHolder all read that list, so it should change only through updateData or
 * removeJobFromList to keep positions consistent. Job cards report clicks by ad id to the
 * OnJobActionListener, and a removal that empties the list calls onEmptyList. isLastPage tells
 * whether a further page token is held.
 */
package com.zenterel.shortlist.job

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.shortlist.HomeItemModel
import com.zenterel.shortlist.JobModelItem
import com.zenterel.shortlist.R
import com.zenterel.shortlist.SwipeTutoItem

class JobAdAdapter(
    private val context: Context,
    val jobActionListener: OnJobActionListener,
    private var nextPageToken: String?
) :
    ListAdapter<JobAd, RecyclerView.ViewHolder>(JobDiffCallback()) {

    /**
     * Backs every position in the adapter and is replaced, not merged, on each update.
     */
    private var jobList: MutableList<HomeItemModel> = mutableListOf()
    var isLoading: Boolean = false

    fun updateData(newList: List<HomeItemModel>, token: String? = null) {
        jobList = newList.toMutableList()
        // A null or empty token makes isLastPage return true, so updateData(items) with the
        // default null token marks the last page.
        nextPageToken = token
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            JOB_ITEM_TYPE -> {
                JobAdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_card_job_item, parent, false)
                )
            }
            SWIPE_TUTO_ITEM_TYPE -> {
                SwipeTutoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_swipe_tuto_card, parent, false)
                )
            }
            else -> {
                // Any view type other than the job and tutorial ones, in practice the loader type,
                // gets the loading row.
                ProgressHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                )
            }
        }

    override fun getItemCount(): Int = jobList.size

    /**
     * Only job cards are bound, and tutorial and loader holders show their inflated layout
     * unchanged. The cast holds because getItemViewType returns the job type only for a
     * JobModelItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is JobAdViewHolder) {
            holder.bind(jobList[position] as JobModelItem, jobActionListener)
        }
    }

    /**
     * The position must be a valid index or removeAt throws. notifyItemRemoved updates just that
     * row, so removing the single remaining card, for example, animates it out and then fires
     * onEmptyList.
     */
    fun removeJobFromList(position: Int) {
        jobList.removeAt(position)
        notifyItemRemoved(position)
        if (jobList.isEmpty()) {
            jobActionListener.onEmptyList()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(jobList[position]) {
            is JobModelItem -> JOB_ITEM_TYPE
            is SwipeTutoItem -> SWIPE_TUTO_ITEM_TYPE
            else -> LOADER_ITEM_TYPE
        }
    }

    fun isLastPage(): Boolean {
        return nextPageToken.isNullOrEmpty()
    }

    inner class JobAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val jobTitleTextView: TextView =
            itemView.findViewById(R.id.view_card_job_title)
        private val jobCompanyTextView: TextView =
            itemView.findViewById(R.id.view_card_job_company_tv)
        private val jobPositionTextView: TextView =
            itemView.findViewById(R.id.view_card_job_position_tv)
        private val jobInfoTextView: TextView =
            itemView.findViewById(R.id.view_card_job_extra_info_tv)
        private val jobCompanyImageView: ImageView =
            itemView.findViewById(R.id.view_card_job_logo_iv)

        /**
         * Reassigned on every bind, so a recycled holder's click reports the ad it currently
         * shows.
         */
        lateinit var jobAdId: String

        fun bind(job: JobModelItem, clickListener: OnJobActionListener) {
            jobAdId = job.id
            jobTitleTextView.text = job.title
            jobCompanyTextView.text = job.companyName
            jobPositionTextView.text = job.locationInfo
            jobInfoTextView.text = job.contractType

            // With a non-empty URL, Glide shows the placeholder drawable until the logo arrives.
            // With a null or empty URL, that same drawable is set directly.
            if (job.companyLogoUrl.isNotNullNorEmpty()) {
                val glideRequestBuilder = Glide.with(context).load(Uri.parse(job.companyLogoUrl))
                    .centerInside()
                    .placeholder(R.drawable.ic_empty_company_logo)
                glideRequestBuilder.into(jobCompanyImageView)
                jobCompanyImageView.contentDescription = job.companyName
                glideRequestBuilder.into(jobCompanyImageView)
            } else jobCompanyImageView.setImageResource(R.drawable.ic_empty_company_logo)

            itemView.setOnClickListener {
                clickListener.onItemClicked(jobAdId)
            }
        }
    }

    class ProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class SwipeTutoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * View type codes are returned by getItemViewType and matched in onCreateViewHolder, so they
     * only need to be distinct.
     */
    companion object {
        private const val JOB_ITEM_TYPE = 1
        private const val LOADER_ITEM_TYPE = 2
        private const val SWIPE_TUTO_ITEM_TYPE = 3
    }
}
