/*
 * Shows the locked-feed card, whose main call-to-action button sends the user toward adding job
 * criteria through the profile listener.
 */
package com.zenterel.userjobs.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.userjobs.OnProfileActionListener
import com.zenterel.userjobs.databinding.ViewCardLockedFeedBinding

class LockedFeedViewHolder(
    val binding: ViewCardLockedFeedBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once at construction from the nested empty view's binding.
     */
    private val criteriaRedirection: Button = binding.emptyView.mainCta

    /**
     * A null listener still installs a click handler, but the safe call makes taps do nothing.
     */
    fun bind(profileActionListener: OnProfileActionListener?) {
        criteriaRedirection.setOnClickListener {
            profileActionListener?.redirectToAddJobCriteria()
        }
    }

    companion object {
        fun build(parent: ViewGroup): LockedFeedViewHolder {
            val binding = ViewCardLockedFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LockedFeedViewHolder(binding)
        }
    }
}
