/*
 * Binds a job card. bind stores the job id, fills the card through the shared initCard helper with
 * the job's view data and the optional school, and then wires the save toggle. Card taps forward
 * whatever initCard passes to onCardClicked to onItemClicked. Taps on the save area switch the
 * displayed saved state locally and report the change through onJobSavedFromCard or
 * onJobUnSavedFromCard.
 */
package com.zenterel.userjobs.viewholder

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.School
import com.zenterel.uicommon.customview.displayJobNotSaved
import com.zenterel.uicommon.customview.displayJobSaved
import com.zenterel.uicommon.customview.initCard
import com.zenterel.uicommon.databinding.ViewCardJobItemBinding
import com.zenterel.userjobs.JobItem
import com.zenterel.userjobs.OnJobActionListener
import com.zenterel.userjobs.viewData

class JobAdViewHolder(
    private val binding: ViewCardJobItemBinding,
    private val school: School?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jobAdId: String

    fun bind(job: JobItem, clickListener: OnJobActionListener, canSaveJobs: Boolean) {
        jobAdId = job.id

        binding.initCard(
            job.viewData,
            school,
            onCardClicked = {
                clickListener.onItemClicked(it)
            }
        )

        binding.initSavedJob(canSaveJobs, job, clickListener)
    }

    private fun ViewCardJobItemBinding.initSavedJob(
        canSaveJobs: Boolean,
        job: JobItem,
        clickListener: OnJobActionListener,
    ) {
        binding.viewCardJobSaveLayout.isVisible = true

        // When canSaveJobs is true, the card starts as not saved and a tap saves it. When it is
        // false, the card starts as saved and a tap unsaves it.
        if (canSaveJobs) {
            displayJobNotSaved()
            binding.viewCardJobSaveLayout.setOnClickListener { v ->
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                displayJobSaved()
                clickListener.onJobSavedFromCard(job.id)
            }
        } else {
            displayJobSaved()
            binding.viewCardJobSaveLayout.setOnClickListener { v ->
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                displayJobNotSaved()
                clickListener.onJobUnSavedFromCard(job.id)
            }
        }
    }

    companion object {
        fun build(parent: ViewGroup, school: School?): JobAdViewHolder {
            val binding = ViewCardJobItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return JobAdViewHolder(binding, school)
        }
    }
}
