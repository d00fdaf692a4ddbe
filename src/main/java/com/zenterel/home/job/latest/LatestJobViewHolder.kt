/*
 * Holds a job card row: build inflates the shared job card layout detached from the parent, and
 * onBind hands all view setup and click wiring to the initCard extension on that binding.
 */
package com.zenterel.home.job.latest

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.uicommon.customview.JobCardViewData
import com.zenterel.uicommon.customview.initCard
import com.zenterel.uicommon.databinding.ViewCardJobItemBinding

internal class LatestJobViewHolder(
    private val binding: ViewCardJobItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        jobCardViewData: JobCardViewData,
        onCardClicked: (String) -> Unit,
        onSaveJob: (String) -> Unit,
        onDismissJob: (String) -> Unit
    ) {
        // The card data's school goes in as its own argument, and the three callbacks are
        // forwarded unchanged.
        binding.initCard(jobCardViewData, jobCardViewData.school, onCardClicked, onSaveJob, onDismissJob)
    }

    companion object {
        fun build(parent: ViewGroup): LatestJobViewHolder {
            return LatestJobViewHolder(
                ViewCardJobItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
