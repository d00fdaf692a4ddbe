/*
 * Holds the error row of the latest-jobs list: build inflates the card without attaching it to the
 * parent, and bind wires its retry button to the reload callback the adapter supplies.
 */
package com.zenterel.home.job.latest

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.uicommon.customview.NextLoadingButton
import com.zenterel.userjobs.databinding.ViewCardErrorJobsItemBinding

internal class ErrorViewHolder(binding: ViewCardErrorJobsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var reloadButton: NextLoadingButton = binding.fgHomeJobErrorRetryBt

    /**
     * Each call replaces the button's previous click listener, so a recycled holder runs only the
     * latest callback.
     */
    fun bind(onReload: () -> Unit) {
        reloadButton.setOnClickListener { onReload() }
    }

    companion object {
        fun build(parent: ViewGroup): ErrorViewHolder {
            return ErrorViewHolder(
                ViewCardErrorJobsItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
