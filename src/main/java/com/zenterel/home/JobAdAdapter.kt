/*
 * Shows home items as RecyclerView cards: job ads, a swipe tutorial card and a loading row. Items
 * sit in jobList, which updateData replaces and removeJobFromList shrinks. getItemViewType maps
 * each item's class to a view type, onCreateViewHolder inflates the matching layout, and only job
 * cards get bound data. Job clicks and an emptied list go to jobActionListener, and the stored
 * page token decides isLastPage.
 */
package com.zenterel.home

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

class JobAdAdapter(
    private val context: Context,
    val jobActionListener: OnJobActionListener,
    private var nextPageToken: String?
) : ListAdapter<JobAd, RecyclerView.ViewHolder>(JobDiffCallback()) {

    /**
     * Rows come from this list, not from ListAdapter's submitted list, so changes must go through
     * updateData or removeJobFromList.
     */
    private var jobList = mutableListOf<HomeItem>()
    var isLoading = false

    /**
     * Copies newList and redraws every row; omitting token stores null, after which isLastPage
     * returns true.
     */
    fun updateData(newList: List<HomeItem>, token: String? = null) {
        jobList = newList.toMutableList()
        nextPageToken = token
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            JOB_ITEM_TYPE -> {
                val cardView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_card_job_item, parent, false)
                JobAdViewHolder(cardView)
            }

            SWIPE_TUTO_ITEM_TYPE -> {
                val cardView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_swipe_tuto_card, parent, false)
                SwipeTutoViewHolder(cardView)
            }

            else -> {
                // Any other view type, in practice LOADER_ITEM_TYPE, gets the loading row.
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_loading, parent, false)
                ProgressHolder(view)
            }
        }

    override fun getItemCount(): Int = jobList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because getItemViewType gives the job type only to JobItem positions; the
        // other rows have static layouts.
        if (holder is JobAdViewHolder)
            holder.bind(jobList[position] as JobItem, jobActionListener)
    }

    fun removeJobFromList(position: Int) {
        jobList.removeAt(position)
        notifyItemRemoved(position)
        // Fires only once the last row is gone; a remaining tutorial or loading row keeps it from
        // firing.
        if (jobList.isEmpty()) {
            jobActionListener.onEmptyList()
        }
    }

    /**
     * E.g. [JobItem, SwipeTutoItem, loader] gives 1, 3, 2; anything that is neither JobItem nor
     * SwipeTutoItem counts as a loader.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            jobList[position] is JobItem -> JOB_ITEM_TYPE
            jobList[position] is SwipeTutoItem -> SWIPE_TUTO_ITEM_TYPE
            else -> LOADER_ITEM_TYPE
        }

    fun isLastPage(): Boolean = nextPageToken.isNullOrEmpty()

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

        // Set on each bind, so the click listener reports the job currently shown by this recycled
        // holder.
        lateinit var jobAdId: String

        fun bind(job: JobItem, clickListener: OnJobActionListener) {
            jobAdId = job.id
            jobTitleTextView.text = job.title
            jobCompanyTextView.text = job.companyName
            jobPositionTextView.text = job.locationInfo
            jobInfoTextView.text = job.contractType
            if (job.companyLogoUrl.isNotNullNorEmpty()) {
                // Loads the logo with the default logo as placeholder; the content description is
                // set only on this path.
                Glide.with(context)
                    .load(
                        Uri.parse(job.companyLogoUrl)
                    )
                    .centerInside()
                    .placeholder(R.drawable.ic_empty_company_logo)
                    .into(jobCompanyImageView)
                    .also {
                        jobCompanyImageView.contentDescription = job.companyName
                    }
            } else
                jobCompanyImageView.setImageResource(R.drawable.ic_empty_company_logo)
            itemView.setOnClickListener {
                clickListener.onItemClicked(jobAdId)
            }
        }
    }

    class ProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SwipeTutoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val JOB_ITEM_TYPE = 1
        private const val LOADER_ITEM_TYPE = 2
        private const val SWIPE_TUTO_ITEM_TYPE = 3
    }
}
