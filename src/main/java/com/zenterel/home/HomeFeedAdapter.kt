/*
 * Feeds a RecyclerView with job cards, a swipe tutorial card and a loading row, choosing the
 * layout for each row from the item's type in jobList. The item count and binding both read
 * jobList rather than the list held by ListAdapter. updateData replaces jobList wholesale and
 * redraws everything, while removals notify a single position. Paging state is kept in
 * nextPageToken and isFirstPage, and isLastPage reports the end from that token.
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

class HomeFeedAdapter(
    private val context: Context,
    val jobActionListener: OnJobActionListener,
    private var nextPageToken: String?
) :
    ListAdapter<JobAd, RecyclerView.ViewHolder>(JobDiffCallback()) {

    companion object {
        private const val JOB_ITEM_TYPE = 1
        private const val LOADER_ITEM_TYPE = 2
        private const val SWIPE_TUTO_ITEM_TYPE = 3
    }

    var isLoading: Boolean = false
    /**
     * Holds the rows currently shown; updateData replaces it and removeJobFromList shrinks it.
     */
    var jobList: MutableList<HomeItem> = ArrayList()
    var isFirstPage = true

    fun updateData(newList: List<HomeItem>, token: String? = null) {
        jobList = newList.toMutableList()
        this.nextPageToken = token
        // Once a list of more than 8 items arrives, this flag stays false. For example, 9 items
        // set it to false, and a later update with 5 items leaves it false.
        isFirstPage = if (newList.size > 8) false else isFirstPage
        notifyDataSetChanged()
    }

    /**
     * Any view type other than job or tutorial, including the loader type, gets a ProgressHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            JOB_ITEM_TYPE -> {
                JobAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_card_job_item, parent, false))
            }
            SWIPE_TUTO_ITEM_TYPE -> SwipeTutoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_swipe_tuto_card, parent, false)
            )
            else -> ProgressHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false))
    }

    override fun getItemCount(): Int = jobList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only job rows bind data; the tutorial and loader rows show their layouts unchanged. The
        // cast holds because getItemViewType returns the job type only for JobItem entries.
        if (holder is JobAdViewHolder) holder.bind(jobList[position] as JobItem, jobActionListener)
    }

    fun removeJobFromList(jobAdId: String) {
        // Throws NoSuchElementException when no JobItem carries this id; with duplicate ids, only
        // the first match is removed.
        val jobAd = jobList.first { it is JobItem && it.id == jobAdId }
        removeJobFromList(jobList.indexOf(jobAd))
    }

    fun removeJobFromList(position: Int) {
        // The position must lie within jobList, otherwise removeAt throws.
        jobList.removeAt(position)
        notifyItemRemoved(position)
        // A list holding only the swipe tutorial card counts as empty
        if (jobList.isEmpty() || !jobList.any { it !is SwipeTutoItem }) jobActionListener.onEmptyList()
    }

    /**
     * Any other HomeItem subtype falls through to the loader row.
     */
    override fun getItemViewType(position: Int): Int = when (jobList[position]) {
        is JobItem -> JOB_ITEM_TYPE
        is SwipeTutoItem -> SWIPE_TUTO_ITEM_TYPE
        else -> LOADER_ITEM_TYPE
    }

    inner class JobAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val jobTitleTextView: TextView = itemView.findViewById(R.id.view_card_job_title)
        private val jobCompanyTextView: TextView = itemView.findViewById(R.id.view_card_job_company_tv)
        private val jobPositionTextView: TextView = itemView.findViewById(R.id.view_card_job_position_tv)
        private val jobInfoTextView: TextView = itemView.findViewById(R.id.view_card_job_extra_info_tv)
        private val jobCompanyImageView: ImageView = itemView.findViewById(R.id.view_card_job_logo_iv)
        /**
         * Kept so the click listener reports the id of the job most recently bound to this
         * recycled holder.
         */
        lateinit var jobAdId: String

        fun bind(job: JobItem, clickListener: OnJobActionListener) {
            jobAdId = job.id
            jobTitleTextView.text = job.title
            jobCompanyTextView.text = job.companyName
            jobPositionTextView.text = job.locationInfo
            jobInfoTextView.text = job.contractType
            // When the logo URL is null or empty, the default drawable is shown directly instead
            // of calling Glide.
            if (job.companyLogoUrl.isNotNullNorEmpty()) {
                Glide.with(context)
                        .load(Uri.parse(job.companyLogoUrl))
                        .centerInside()
                        .placeholder(R.drawable.ic_empty_company_logo)
                        .also {
                            it.into(jobCompanyImageView)
                        }
                        .also {
                            jobCompanyImageView.contentDescription = job.companyName
                            it.into(jobCompanyImageView)
                        }
            } else {
                jobCompanyImageView.setImageResource(R.drawable.ic_empty_company_logo)
            }
            // The listener is replaced on every bind and reads jobAdId only when clicked.
            itemView.setOnClickListener { clickListener.onItemClicked(jobAdId) }
        }
    }

    class ProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SwipeTutoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * An empty list never counts as the last page: an empty list with a null token returns false.
     */
    fun isLastPage(): Boolean = jobList.isNotEmpty() && nextPageToken.isNullOrEmpty()

}
