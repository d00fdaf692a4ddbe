/*
 * Holds the expired-job alert row: build inflates its card detached from the parent, and onBind
 * makes the redirect button call the callback the adapter passes in.
 */
package com.zenterel.home.job.latest

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.userjobs.databinding.ViewCardExpiredLatestJobBinding

internal class ExpiredJobAlertViewHolder(
    private val binding: ViewCardExpiredLatestJobBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Binding again replaces the earlier listener rather than stacking callbacks.
     */
    fun onBind(onRedirectToSearch: () -> Unit) {
        binding.redirectToSearchButton.setOnClickListener {
            onRedirectToSearch()
        }
    }

    companion object {
        fun build(parent: ViewGroup): ExpiredJobAlertViewHolder {
            return ExpiredJobAlertViewHolder(
                ViewCardExpiredLatestJobBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
