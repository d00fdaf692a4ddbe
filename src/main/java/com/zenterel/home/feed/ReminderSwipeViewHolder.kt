/*
 * Holder for the reminder swipe card. build inflates its layout into the parent without attaching
 * it. There is no bind step, so the card shows only what its layout defines and sets no click
 * handler.
 */
package com.zenterel.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.home.databinding.ViewCardReminderSwipeBinding

class ReminderSwipeViewHolder(binding: ViewCardReminderSwipeBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun build(parent: ViewGroup): ReminderSwipeViewHolder = ReminderSwipeViewHolder(
            ViewCardReminderSwipeBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )
    }
}
