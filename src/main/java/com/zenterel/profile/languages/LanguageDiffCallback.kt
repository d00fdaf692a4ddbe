package com.zenterel.profile.languages

import androidx.recyclerview.widget.DiffUtil

/**
 * The suggestions are plain language names, so a name is both the row's identity and its content.
 */
class LanguageDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
