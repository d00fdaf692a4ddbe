/*
 * Holds the data for one walkthrough page: a title, an animation choice and a styled description.
 * The sealed animation type ties each choice to a raw resource id, and DIFF_UTIL lets a list
 * adapter compare pages using data-class equality.
 */
package com.zenterel.sharedcomponents.addetailed.walkthrough

import android.text.SpannableString
import androidx.annotation.RawRes
import androidx.recyclerview.widget.DiffUtil
import com.zenterel.sharedcomponents.R

data class WalkthroughPage(
    val title: String,
    val animation: WalkthroughAnimation,
    val description: SpannableString,
) {
    sealed class WalkthroughAnimation(
        @RawRes val icon: Int,
    ) {
        object Heart : WalkthroughAnimation(R.raw.like)

        object Share : WalkthroughAnimation(R.raw.share_android)
    }

    companion object {
        val DIFF_UTIL =
            object : DiffUtil.ItemCallback<WalkthroughPage>() {
                // Identity and contents both use equals, so a page with any changed field counts
                // as a different item, not an updated one.
                override fun areItemsTheSame(
                    oldItem: WalkthroughPage,
                    newItem: WalkthroughPage,
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: WalkthroughPage,
                    newItem: WalkthroughPage,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
