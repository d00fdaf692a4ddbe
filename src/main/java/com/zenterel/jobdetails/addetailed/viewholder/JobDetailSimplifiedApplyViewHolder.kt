/*
 * Binds the simplified apply button. Its label depends on the job's apply type, and a click passes
 * the bound JobApply to the caller. The layout's original label is captured once at construction,
 * so a later bind can restore it after a fast-apply label replaced it.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.addetailed.JobApply
import com.zenterel.jobdetails.databinding.ViewJobDetailsSimplifiedApplyBinding

internal class JobDetailSimplifiedApplyViewHolder(
    val binding: ViewJobDetailsSimplifiedApplyBinding,
) : JobDetailItemViewHolder(binding) {

    /**
     * This is read in the constructor, before any bind, while the button still holds the layout's
     * text; reading it later could capture the fast-apply label instead.
     */
    private val defaultApplyButtonText: CharSequence = binding.dialogDetailedAdItemFgCvApplyBtn.text

    fun onBind(
        jobApply: JobApply,
        onSimplifiedApplyClicked: (JobApply) -> Unit,
    ) = with(binding) {
        // Only FAST_APPLY replaces the button text. Every other apply type shows the layout's
        // default text.
        if (jobApply.applyType == ApplyType.FAST_APPLY) {
            dialogDetailedAdItemFgCvApplyBtn.setText(R.string.job_details_fast_apply_button_title)
        } else {
            // Holders are recycled, so without this restore a non-fast item could show the
            // fast-apply label left by an earlier bind.
            dialogDetailedAdItemFgCvApplyBtn.text = defaultApplyButtonText
        }
        dialogDetailedAdItemFgCvApplyBtn.setOnClickListener {
            onSimplifiedApplyClicked(jobApply)
        }
    }

    companion object {

        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
        ) = ViewJobDetailsSimplifiedApplyBinding.inflate(layoutInflater, parent, false)
            .let(::JobDetailSimplifiedApplyViewHolder)
    }
}
