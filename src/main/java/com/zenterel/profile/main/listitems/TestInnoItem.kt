package com.zenterel.profile.main.listitems

import androidx.recyclerview.widget.DiffUtil

/**
 * A card of the inno test carousel: a test to take or its completed result. Every card carries the
 * user token its webview is opened with.
 */
sealed class TestInnoItem {
    abstract val userToken: String

    companion object {
        // One card per test and state, so the kind identifies the card.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TestInnoItem>() {
            override fun areItemsTheSame(oldItem: TestInnoItem, newItem: TestInnoItem) =
                oldItem::class == newItem::class

            override fun areContentsTheSame(oldItem: TestInnoItem, newItem: TestInnoItem) =
                oldItem == newItem
        }
    }
}
