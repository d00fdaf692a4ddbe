/*
 * Builds the registration footer of the event detail list, which shows up to two buttons chosen by
 * the item's footer status. Each bind first hides both buttons. It then maps the status to a pair
 * of optional button descriptions and applies each description to the view that matches its type.
 * Every button click passes a page link from the status to the onOpenLink callback given at
 * construction.
 */
package com.zenterel.events.details.viewHolders

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.events.R
import com.zenterel.events.databinding.EventDetailFooterItemLayoutBinding
import com.zenterel.events.details.EventDetailItem

class FooterViewHolder(
    private val binding: EventDetailFooterItemLayoutBinding,
    private val onOpenLink: (String?) -> Unit
) : EventDetailViewHolder<EventDetailItem.RegisterFooterItem>(binding.root) {

    override fun onBindVewHolder(position: Int, eventDetailItem: EventDetailItem.RegisterFooterItem) {
        // Hides both buttons first because holders are recycled. Without this, a status that fills
        // only one slot would leave the other slot showing the previous item's button.
        resetView()
        val context = binding.root.context

        // Built once and shared by every status that shows an unregister button; its click opens
        // the registration page.
        val unregisterButton =
            ButtonInfo.PrimaryButton(text = Strings.event_detail_button_unregister_title(context)) {
                onOpenLink(eventDetailItem.status.registrationPage)
            }

        // Pairs are (primary, secondary). For example, OngoingEvent gives unregister plus a join
        // button with a white-tinted open icon, while Register gives only the secondary register
        // button.
        val (primaryButton, secondaryButton) = when (eventDetailItem.status) {
            is EventDetailItem.RegisterFooterItem.FooterStatus.Register ->
                null to ButtonInfo.SecondaryButton(
                    text = Strings.event_detail_button_register_title(context),
                    onClick = { onOpenLink(eventDetailItem.status.registrationPage) })

            is EventDetailItem.RegisterFooterItem.FooterStatus.RegisterToWaitingList ->
                null to ButtonInfo.SecondaryButton(
                    text = Strings.event_detail_button_waiting_list_title(context),
                    onClick = { onOpenLink(eventDetailItem.status.registrationPage) })

            is EventDetailItem.RegisterFooterItem.FooterStatus.OngoingEvent ->
                unregisterButton to ButtonInfo.SecondaryButton(
                    text = Strings.event_detail_button_join_event_title(context),
                    drawableEnd = context.getDrawableWithFilter(
                        R.drawable.ic_open_green,
                        Color.WHITE
                    ),
                    onClick = {
                        onOpenLink(
                            (eventDetailItem.status as EventDetailItem.RegisterFooterItem.FooterStatus.OngoingEvent)
                                .meetingPage
                        )
                    }
                )

            is EventDetailItem.RegisterFooterItem.FooterStatus.CompleteRegistration ->
                unregisterButton to ButtonInfo.SecondaryButton(
                    text = Strings.event_detail_button_manage_slot_title(context),
                    onClick = { onOpenLink(eventDetailItem.status.registrationPage) })

            is EventDetailItem.RegisterFooterItem.FooterStatus.Unregister ->
                unregisterButton to null
        }

        // Null entries are skipped, so an absent slot keeps the GONE state set by resetView.
        initFooter(primaryButton, secondaryButton)
    }

    /**
     * Loads the drawable and tints it with SRC_IN, which keeps the drawable's shape and alpha but
     * paints it in the given color. A missing resource yields null, and the button then gets no
     * end icon.
     */
    private fun Context.getDrawableWithFilter(
        @DrawableRes id: Int,
        @ColorInt color: Int
    ): Drawable? = ContextCompat.getDrawable(this, id)?.apply {
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Describes one button. The subclass, not its position among initFooter's arguments, decides
     * which view it fills.
     */
    private sealed class ButtonInfo {
        abstract val text: String
        abstract val drawableEnd: Drawable?
        abstract val onClick: () -> Unit

        data class PrimaryButton(
            override val text: String,
            override val drawableEnd: Drawable? = null,
            override val onClick: () -> Unit
        ) : ButtonInfo()

        data class SecondaryButton(
            override val text: String,
            override val drawableEnd: Drawable? = null,
            override val onClick: () -> Unit
        ) : ButtonInfo()
    }

    private fun resetView() {
        with(binding) {
            secondaryBtn.visibility = View.GONE
            primaryBtn.visibility = View.GONE
        }
    }

    private fun initFooter(vararg buttonInfo: ButtonInfo?) {
        buttonInfo.forEach {
            when (it) {
                is ButtonInfo.PrimaryButton -> init(binding.primaryBtn, it)
                is ButtonInfo.SecondaryButton -> init(binding.secondaryBtn, it)
                else -> Unit
            }
        }
    }

    /**
     * Shows the button only when its text is non-empty. The end drawable and click listener are
     * set on every bind, so a null drawable clears any icon left over from a previous item.
     */
    private fun init(button: Button, buttonInfo: ButtonInfo) {
        val text = buttonInfo.text
        val drawableEnd = buttonInfo.drawableEnd
        val onClick = buttonInfo.onClick
        with(button) {
            visibility = if (text.isNotNullNorEmpty()) View.VISIBLE else View.GONE
            setText(text)
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null)
            setOnClickListener { onClick() }
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView attaches item views itself.
         */
        fun build(parent: ViewGroup, layoutInflater: LayoutInflater, onOpenLink: (String?) -> Unit) =
            EventDetailFooterItemLayoutBinding.inflate(layoutInflater, parent, false)
                .let { FooterViewHolder(it, onOpenLink) }
    }
}
