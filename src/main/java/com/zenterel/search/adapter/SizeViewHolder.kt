/*
 * Binds the result-count header. It shows a localized count sentence with the number in the
 * theme's primary color, and sets a screen-reader description that names the sort when sorting is
 * active. It also sets up the sort icon. The item-based bind always shows the icon; the
 * parameterized bind lets a caller hide it.
 */
package com.zenterel.search.adapter

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.setColor
import com.zenterel.search.R
import com.zenterel.search.filter.sort.SortItem

class SizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val numberTV: TextView
    private val sortFilter: ImageView

    init {
        numberTV = itemView.findViewById(R.id.view_search_size_item_number)
        sortFilter = itemView.findViewById(R.id.sort_filter)
    }

    /**
     * Used by the feed adapter. Passing isSortHidden false keeps the sort icon visible.
     */
    fun bind(
        sizeSearchItem: SizeSearchItem,
        searchFeedItemAction: OnSearchFeedItemAction
    ) {
        bind(
            sizeSearchItem.size,
            sizeSearchItem.isActivated,
            sizeSearchItem.sortItem,
            searchFeedItemAction,
            false
        )
    }

    fun bind(
        size: Int,
        isActivated: Boolean,
        sortItem: SortItem,
        searchFeedItemAction: OnSearchFeedItemAction,
        isSortHidden: Boolean
    ) {
        val context = itemView.context
        val sizeStr = Strings.search_main_job_match_count(context, size)
        val spannable = SpannableString(sizeStr)
        // The count as plain text, handed to setColor as the part of the sentence to color. For
        // example, size 42 targets "42".
        val sizeSpanStr = "" + size
        // Resolves colorPrimary from the view's theme. "colorNotFound" is the error message
        // MaterialColors uses if the attribute is missing.
        val primaryColor = MaterialColors.getColor(
            numberTV.context,
            com.zenterel.uicommon.R.attr.colorPrimary,
            "colorNotFound"
        )

        val coloredText = spannable.setColor(sizeSpanStr, primaryColor)

        numberTV.text = coloredText
        // When sorting is active, screen readers hear the count plus the sort kind. Otherwise they
        // hear the same text that is shown.
        numberTV.contentDescription =
            if (isActivated) {
                val sizeKey = size.toString()
                // This when has no else branch, so it must cover every SortItem subtype. A new
                // sort type needs a branch here.
                val sortKey = when (sortItem) {
                    is SortItem.MostRecentSort -> Strings.accessibility_job_sort_time_key(context)
                    is SortItem.RelevantSort -> Strings.accessibility_job_sort_relevance_key(context)
                }
                Strings.accessibility_search_size_result_sort(context, sizeKey, sortKey)
            } else {
                numberTV.text
            }

        // GONE removes the icon from layout entirely, rather than leaving an empty space.
        val visibility = if (!isSortHidden) View.VISIBLE else View.GONE
        sortFilter.visibility = visibility
        // A disabled icon does not respond to clicks, so the listener below fires only while
        // sorting is active.
        sortFilter.isEnabled = isActivated
        // When sorting is inactive, screen readers skip the icon.
        sortFilter.importantForAccessibility =
            if (!isActivated) NOT_IMPORTANT_FOR_ACCESSIBILITY else IMPORTANT_FOR_ACCESSIBILITY
        // Set on every bind, which replaces the listener left from a previous bind of a recycled
        // holder.
        sortFilter.setOnClickListener {
            searchFeedItemAction.onSortFilterClicked()
        }
    }

    /**
     * These values match Android's View.IMPORTANT_FOR_ACCESSIBILITY_YES (1) and
     * IMPORTANT_FOR_ACCESSIBILITY_NO (2).
     */
    companion object {
        private const val IMPORTANT_FOR_ACCESSIBILITY = 1
        private const val NOT_IMPORTANT_FOR_ACCESSIBILITY = 2
    }
}
