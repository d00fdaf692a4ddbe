/*
 * Binds one sticky apply item to a button and the section around it, and styles them by the item's
 * concrete apply type. onBind picks a styling helper by type, then attaches a click listener that
 * passes the same item back to the caller. Each helper sets the icon, the section background and
 * the button text, so rebinding a recycled holder overwrites everything the previous item set.
 * build inflates the layout without attaching it to the parent, because RecyclerView attaches item
 * views itself.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zenterel.core.localizations.Strings
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.addetailed.FastStickyApply
import com.zenterel.jobdetails.addetailed.JobStickyApply
import com.zenterel.jobdetails.addetailed.TwoClickStickyApply
import com.zenterel.jobdetails.databinding.ViewJobDetailsStickyJobApplyBinding

internal class JobDetailJobStickyApplyViewHolder(
    val binding: ViewJobDetailsStickyJobApplyBinding,
) : JobDetailItemViewHolder(binding) {

    fun onBind(
        stickyApply: JobStickyApply,
        onJobStickyApplyClicked: (JobStickyApply) -> Unit,
    ) = with(binding) {
        // Any JobStickyApply that is neither FastStickyApply nor TwoClickStickyApply falls to the
        // else branch and gets the external styling.
        when (stickyApply) {
            is FastStickyApply -> setFastSticky()
            is TwoClickStickyApply -> setTwoClickApply()
            else -> setExternalApply()
        }

        // The listener is replaced on every bind, so a recycled holder reports only the item it
        // was bound to last.
        dialogDetailedAdItemFgApplyButton.setOnClickListener {
            onJobStickyApplyClicked(
                stickyApply,
            )
        }
    }

    /**
     * This is the only style with a black section background, and the only one whose button text
     * comes from a string resource rather than the Strings helper.
     */
    private fun setExternalApply() = with(binding) {
        val context = root.context

        dialogDetailedAdItemFgApplyButton.icon = ContextCompat.getDrawable(
            context,
            R.drawable.ic_open_green,
        )
        dialogDetailedAdItemFgApplyButton.setText(R.string.job_details_button_apply_text)
        dialogDetailedAdItemFgApplySection.setBackgroundColor(
            dialogDetailedAdItemFgApplySection.resources.getColor(
                R.color.black,
                null,
            ),
        )
    }

    private fun setTwoClickApply() = with(binding) {
        val context = root.context

        dialogDetailedAdItemFgApplyButton.icon = ContextCompat.getDrawable(
            context,
            R.drawable.ic_jt_button_icon,
        )
        dialogDetailedAdItemFgApplySection.setBackgroundColor(
            dialogDetailedAdItemFgApplySection.resources.getColor(
                R.color.white,
                null,
            ),
        )
        dialogDetailedAdItemFgApplyButton.text = Strings.job_details_two_clicks_apply_button_title(context)
    }

    private fun setFastSticky() = with(binding) {
        val context = root.context

        // The icon is cleared explicitly; otherwise a holder recycled from an external or
        // two-click bind would keep that item's icon.
        dialogDetailedAdItemFgApplyButton.icon = null
        dialogDetailedAdItemFgApplySection.setBackgroundColor(
            dialogDetailedAdItemFgApplySection.resources.getColor(
                R.color.white,
                null,
            ),
        )
        dialogDetailedAdItemFgApplyButton.text = Strings.job_details_fast_apply_button_title(context)
    }

    companion object {

        /**
         * attachToRoot is false because the RecyclerView adds the returned holder's root to the
         * parent itself.
         */
        fun build(layoutInflater: LayoutInflater, parent: ViewGroup,): JobDetailJobStickyApplyViewHolder =
            ViewJobDetailsStickyJobApplyBinding.inflate(layoutInflater, parent, false)
                .let(::JobDetailJobStickyApplyViewHolder)
    }
}
