/*
 * Shows the shared error-and-retry view as an event detail list item, with its main call-to-action
 * hidden. On bind it replaces the title's layout params with wrap-content LinearLayout params. The
 * new params keep only the title's current left and right margins, so the top and bottom margins
 * become zero.
 */
package com.zenterel.events.details.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zenterel.events.details.EventDetailItem
import com.zenterel.uicommon.databinding.ViewErrorRetryBinding

class ErrorReturnItemviewHolder(val binding: ViewErrorRetryBinding)
    : EventDetailViewHolder<EventDetailItem.ErrorReturnItem>(
    binding.root
) {
    companion object {
        fun build(parent: ViewGroup, layoutInflater: LayoutInflater) = ErrorReturnItemviewHolder(
            binding = ViewErrorRetryBinding.inflate(layoutInflater, parent, false)
        )
    }

    override fun onBindVewHolder(position: Int, eventDetailItem: EventDetailItem.ErrorReturnItem) {
        with(binding) {
            mainCta.isVisible = false

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Both margins are read from the old params before they are replaced; if those params
            // carry no margins, 0 is used.
            params.setMargins(
                title.layoutParams.asMarginsOrNull()?.leftMargin ?: 0, // left
                0,
                title.layoutParams.asMarginsOrNull()?.rightMargin ?: 0, // right
                0
            )

            title.layoutParams = params
        }
    }

    /**
     * The safe cast returns null instead of throwing when the params are not MarginLayoutParams.
     */
    private fun ViewGroup.LayoutParams.asMarginsOrNull(): ViewGroup.MarginLayoutParams? =
        this as? ViewGroup.MarginLayoutParams
}
