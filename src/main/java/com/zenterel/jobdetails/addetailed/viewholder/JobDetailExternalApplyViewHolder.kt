/*
 * Inflates the job-detail row with the external apply button and, on tap, passes the bound offer
 * URL to a caller-supplied callback; call build first, then onBind per item.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.jobdetails.addetailed.ExternalJobApply
import com.zenterel.jobdetails.databinding.ViewJobDetailsExternalApplyBinding

internal class JobDetailExternalApplyViewHolder(
  val binding: ViewJobDetailsExternalApplyBinding
) : JobDetailItemViewHolder(binding) {

  fun onBind(externalApply: ExternalJobApply, onExternalApplyClicked: (url: String) -> Unit) {
    // Setting a listener replaces any earlier one, so a reused holder reports only its latest
    // offer.
    binding.dialogDetailedAdItemFgBtApplyCompany.setOnClickListener {
      onExternalApplyClicked(externalApply.offerUrl)
    }
  }

  companion object {
    fun build(layoutInflater: LayoutInflater, parent: ViewGroup): JobDetailExternalApplyViewHolder {
      // Passing false leaves attaching the view to the caller.
      val binding = ViewJobDetailsExternalApplyBinding.inflate(layoutInflater, parent, false)
      return JobDetailExternalApplyViewHolder(binding)
    }
  }
}
