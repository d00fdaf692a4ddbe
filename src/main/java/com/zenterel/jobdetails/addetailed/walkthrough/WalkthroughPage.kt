/*
 * Holds one walkthrough page: a title, a styled description and one of a closed set of animations,
 * each of which carries a raw resource id.
 */
package com.zenterel.jobdetails.addetailed.walkthrough

import android.text.SpannableString
import androidx.recyclerview.widget.DiffUtil
import com.zenterel.sharedcomponents.R

data class WalkthroughPage(
    val title: String,
    val animation: WalkthroughAnimation,
    val description: SpannableString,
) {
    sealed class WalkthroughAnimation(val icon: Int) {
        object Heart : WalkthroughAnimation(R.raw.like)
        object Share : WalkthroughAnimation(R.raw.share_android)
    }

    companion object {
        /**
         * Both checks use full data-class equality, so a page with any changed field is treated as
         * a different item, not an updated one.
         */
        val DIFF_UTIL = object : DiffUtil.ItemCallback<WalkthroughPage>() {
            override fun areItemsTheSame(
                oldItem: WalkthroughPage,
                newItem: WalkthroughPage
            ): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(
                oldItem: WalkthroughPage,
                newItem: WalkthroughPage
            ): Boolean =
                oldItem == newItem
        }
    }
}
