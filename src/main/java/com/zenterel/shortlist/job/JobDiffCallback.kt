package com.zenterel.shortlist.job

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.core.entities.job.JobAd

/**
 * Two job ads are the same row when their ids match; the row is redrawn when any field changed.
 */
class JobDiffCallback : DiffUtil.ItemCallback<JobAd>() {
    override fun areItemsTheSame(oldItem: JobAd, newItem: JobAd): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: JobAd, newItem: JobAd): Boolean = oldItem == newItem
}
