/*
 * Binds the shortlist option card in the profile list: it picks a background color attribute and a
 * more-info label from isVariant, hides the badge, and wires the switch and the more-info button
 * to the listener. The switch is watched through a debounced flow whose Job is kept per holder.
 * Each bind cancels the prior Job before setting the switch, so a recycled holder stops writing
 * into the item it showed before.
 */
package com.zenterel.profile.main.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone

import com.zenterel.core.localizations.Strings
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewProfileShortlistOptCardBinding
import com.zenterel.profile.main.listitems.ShortlistOptCard
import com.zenterel.uicommon.utils.debounceChange
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.ViewHolderBuilder

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ShortlistOptCardItemViewHolder(private val binding: ViewProfileShortlistOptCardBinding)
    : ProfileItemListViewHolder<ShortlistOptCard>(binding) {

    /**
     * Collection of the current debounced switch flow; null until the first bind and replaced on
     * every bind.
     */
    private var shortlistJob: Job? = null

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<ShortlistOptCard>>
    {
        /**
         * Key the list uses to pick this builder when it creates holders for the matching item
         * type.
         */
        override val viewType: Int = 5

        override fun build(inflater: LayoutInflater, parent: ViewGroup): ProfileItemListViewHolder<ShortlistOptCard> {
            return ShortlistOptCardItemViewHolder(ViewProfileShortlistOptCardBinding.inflate(inflater, parent, false))
        }

        private const val DEBOUNCE_TIME = 300L
    }

    override fun onBind(item: ShortlistOptCard, listener: ProfileItemListListener?) {
        val (backgroundColor, moreInfoText) =
            if (item.isVariant) {
                R.attr.colorSecondary to Strings.profile_missing_info_gauge_description_emphasize(binding.root.context)
            } else {
                R.attr.colorSurface to Strings.user_profile_shortlist_options_more_information_button_title(binding.root.context)
            }

        binding.profileShortlistCard.backgroundTintList = ColorStateList.valueOf(binding.root.context.getThemeColor(backgroundColor))

        binding.shortlistBadge.isGone = true

        // Cancelled before isChecked is set, so the old collector, which is tied to the previously
        // bound item, cannot react to the programmatic change and overwrite that item's
        // isShortlisted.
        shortlistJob?.cancel()
        binding.switchShortlist.isChecked = item.isShortlisted
        shortlistJob = binding.switchShortlist
            .debounceChange(DEBOUNCE_TIME)
            .onEach {
                // The item is updated before the listener runs, so a later rebind of the same item
                // restores the switch to the state the user chose.
                item.isShortlisted = it
                listener?.onShortlistSwitched?.invoke(it)
            }
            .launchIn(MainScope())

        binding.moreInfo.text = moreInfoText
        binding.moreInfo.setOnClickListener { listener?.onMoreInfoClicked?.invoke() }
    }
}
