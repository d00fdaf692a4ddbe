/*
 * Shows the error card in the feed and sends its retry button to the shared job action listener.
 * The adapter builds it with that listener and calls bind on each bind pass.
 */
package com.zenterel.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.home.databinding.ViewCardErrorJobsItemBinding
import com.zenterel.uicommon.customview.NextLoadingButton

class ErrorViewHolder(
    binding: ViewCardErrorJobsItemBinding,
    private val jobActionListener: OnJobActionListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun build(parent: ViewGroup, jobActionListener: OnJobActionListener): ErrorViewHolder =
            ErrorViewHolder(
                ViewCardErrorJobsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                jobActionListener
            )
    }

    private var reloadButton: NextLoadingButton = binding.fgHomeJobErrorRetryBt

    /**
     * Sets the click listener again on every rebind, replacing any earlier one, so a tap always
     * reaches onReload.
     */
    fun bind() {
        reloadButton.setOnClickListener {
            jobActionListener.onReload()
        }
    }
}
