/*
 * Binds a shortlist item with an interested button, a not-interested button and an error line.
 * onBind shows the error only when the item's state is Error. Each button hides the error before
 * calling its callback with the item, so a retry clears an earlier failure until a later bind
 * shows it again.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenterel.core.localizations.Strings
import com.zenterel.jobdetails.addetailed.ShortlistStickyApply
import com.zenterel.jobdetails.databinding.ViewJobDetailsStickyShortlistApplyBinding

internal class JobDetailShortlistStickyApplyViewHolder(
    val binding: ViewJobDetailsStickyShortlistApplyBinding,
) : JobDetailItemViewHolder(binding) {

    fun onBind(
        stickyApply: ShortlistStickyApply,
        onAcceptShortlist: (ShortlistStickyApply) -> Unit,
        onRefuseShortlist: (ShortlistStickyApply) -> Unit,
    ) = with(binding) {
        // Visibility is set from the state on every bind, so a recycled holder doesn't keep an
        // error shown for an earlier item.
        showError(stickyApply.state is ShortlistStickyApply.State.Error)
        // This is applied on every bind, whatever the item's state is.
        dialogDetailedAdItemFgBtShortlistInterested.empower(true)
        dialogDetailedAdItemFgBtShortlistInterested.setOnClickListener {
            showError(show = false)
            onAcceptShortlist(stickyApply)
        }
        dialogDetailedAdItemFgBtShortlistNotInterested.setOnClickListener {
            showError(show = false)
            onRefuseShortlist(stickyApply)
        }
    }

    private fun showError(show: Boolean) {
        binding.dialogDetailedAdItemFgTvShortlistError.let {
            it.isVisible = show
            // The text is set to the same technical error message whether the line is being shown
            // or hidden.
            it.text = Strings.technical_error_message(binding.root.context)
        }
    }

    companion object {
        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
        ): JobDetailShortlistStickyApplyViewHolder = ViewJobDetailsStickyShortlistApplyBinding.inflate(
            layoutInflater,
            parent,
            false,
        ).let(
            ::JobDetailShortlistStickyApplyViewHolder,
        )
    }
}
