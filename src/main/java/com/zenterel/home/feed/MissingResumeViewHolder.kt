/*
 * Holder for the missing-resume card. build inflates its layout into the parent without attaching
 * it, and bind makes a tap anywhere on the card call redirectToAddResume.
 */
package com.zenterel.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.home.databinding.ViewCardMissingResumeBinding

class MissingResumeViewHolder(val binding: ViewCardMissingResumeBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun build(parent: ViewGroup): MissingResumeViewHolder = MissingResumeViewHolder(
            ViewCardMissingResumeBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )
    }

    /**
     * With a null listener the tap is ignored, and each bind replaces the earlier handler.
     */
    fun bind(clickListener: OnProfileActionListener?) {
        binding.root.apply {
            setOnClickListener {
                clickListener?.redirectToAddResume()
            }
        }
    }
}
