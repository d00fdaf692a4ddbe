package com.zenterel.profile.main.listitems

import androidx.recyclerview.widget.DiffUtil

/**
 * One row of the profile list. Sealed, so the adapter's when over the item kinds is exhaustive.
 * Cards that count toward the shortlist requirements override isRequiredForShortlist.
 */
sealed interface ProfileListItem {
    val isRequiredForShortlist: Boolean
        get() = false

    companion object {
        // The list holds at most one item of each kind, so the kind identifies the row and the
        // data class equality tells whether it must be rebound.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileListItem>() {
            override fun areItemsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem) =
                oldItem::class == newItem::class

            override fun areContentsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem) =
                oldItem == newItem
        }
    }
}
