/*
 * Holder for the row shown when a page fails to load. onBind sets the localized error text and
 * hands retrying to the caller's listener on the main button.
 */
package com.zenterel.events.list.viewholder

import android.view.View
import com.zenterel.core.localizations.Strings
import com.zenterel.uicommon.databinding.ViewErrorRetryBinding

class ErrorEventViewHolder(
    private val binding: ViewErrorRetryBinding
) : EventViewHolder(binding) {

    fun onBind(
        onClickListener: View.OnClickListener,
    ) {
        binding.title.setText(
            Strings.load_list_events_error_message(binding.title.context)
        )
        binding.mainCta.setOnClickListener(onClickListener)
    }
}
