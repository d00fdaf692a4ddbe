/*
 * Shows a shortlist requirement banner whose only content is a localized message built from the
 * item's missingRequirementCount. It wires no clicks and never reads the listener. The companion
 * builds the holder from a binding inflated without attaching to the parent and gives view type 4.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.core.localizations.Strings
import com.zenterel.profile.databinding.ViewProfileMissingRequirementShortlistBinding
import com.zenterel.profile.main.listitems.ShortlistRequirementBanner
import com.zenterel.uicommon.utils.ViewHolderBuilder

internal class MissingRequirementShortlistItemViewHolder
constructor(private val binding: ViewProfileMissingRequirementShortlistBinding) :
    ProfileItemListViewHolder<ShortlistRequirementBanner>(binding) {
    override fun onBind(
        item: ShortlistRequirementBanner,
        listener: ProfileItemListListener?
    ) {
        with(binding) {
            // The text is rebuilt on each bind, so a recycled banner shows the current count. The
            // count is passed to Strings.profile_missing_info_title along with the context, which
            // supplies the localized wording.
            missingInfo.text = Strings.profile_missing_info_title(
                root.context,
                item.missingRequirementCount
            )
        }
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<ShortlistRequirementBanner>> {

        override fun build(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ProfileItemListViewHolder<ShortlistRequirementBanner> {
            return MissingRequirementShortlistItemViewHolder(
                ViewProfileMissingRequirementShortlistBinding.inflate(inflater, parent, false)
            )
        }

        /**
         * This is the adapter view type for this banner, kept separate from the missing-info
         * card's 17.
         */
        override val viewType: Int = 4
    }
}
