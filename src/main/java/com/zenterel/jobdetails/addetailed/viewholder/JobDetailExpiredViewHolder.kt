/*
 * Holder for the expired-offer layout. It has no onBind, so the inflated view is shown with
 * whatever content the layout itself defines.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.jobdetails.databinding.ViewJobDetailsExpiredApplyBinding

internal class JobDetailExpiredViewHolder(val binding: ViewJobDetailsExpiredApplyBinding) :
    JobDetailItemViewHolder(binding) {

    companion object {
        fun build(layoutInflater: LayoutInflater, parent: ViewGroup): JobDetailExpiredViewHolder {
            // The layout is inflated against the parent but not attached to it.
            val binding = ViewJobDetailsExpiredApplyBinding.inflate(layoutInflater, parent, false)
            return JobDetailExpiredViewHolder(binding)
        }
    }
}
