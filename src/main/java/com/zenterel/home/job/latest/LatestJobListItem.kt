/*
 * Defines the three kinds of row in the latest-jobs list and the diff callback that compares them.
 */
package com.zenterel.home.job.latest

import androidx.recyclerview.widget.DiffUtil

import com.zenterel.core.entities.job.JobAd
import com.zenterel.uicommon.customview.JobCardViewData

sealed class LatestJobListItem {
    data class LatestJob(val jobItem: JobCardViewData, val jobAd: JobAd) : LatestJobListItem()
    object Expired : LatestJobListItem()
    object Error : LatestJobListItem()

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LatestJobListItem>() {
            override fun areItemsTheSame(
                oldItem: LatestJobListItem,
                newItem: LatestJobListItem
            ): Boolean {
                // Both checks use full equality, so a LatestJob with any changed field is treated
                // as a new item and reinserted rather than updated; the Expired and Error
                // singletons always match themselves.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: LatestJobListItem,
                newItem: LatestJobListItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
