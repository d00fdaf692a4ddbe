/*
 * Shows the error card in the jobs list and forwards a tap on its retry button to the listener's
 * reload callback. Build the holder with build, then call bind to attach the click handler.
 */
package com.zenterel.userjobs.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.uicommon.customview.NextLoadingButton
import com.zenterel.userjobs.OnJobActionListener
import com.zenterel.userjobs.databinding.ViewCardErrorJobsItemBinding

class ErrorViewHolder(
    binding: ViewCardErrorJobsItemBinding,
    private val jobActionListener: OnJobActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    private var reloadButton: NextLoadingButton = binding.fgHomeJobErrorRetryBt

    /**
     * Each bind replaces the button's previous click listener, so repeated binds do not stack
     * reload calls.
     */
    fun bind() {
        reloadButton.setOnClickListener {
            jobActionListener.onReload()
        }
    }

    companion object {
        fun build(parent: ViewGroup, jobActionListener: OnJobActionListener): ErrorViewHolder {
            val binding = ViewCardErrorJobsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ErrorViewHolder(binding, jobActionListener)
        }
    }
}
