/*
 * Binds the experiences card, which shows either a filled recap of the user's experiences or an
 * empty add prompt. onBind picks the branch by whether the list is null, and each branch sets
 * visibility, root id and click handling itself, since a recycled holder may arrive in the other
 * state.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.zenterel.core.localizations.Strings
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewProfileGenericInfoCardBinding
import com.zenterel.profile.main.listitems.ExperiencesCard
import com.zenterel.uicommon.customview.RecapExperienceListItemView
import com.zenterel.uicommon.customview.RecapInfoView
import com.zenterel.uicommon.utils.ViewHolderBuilder

class ExperiencesCardItemViewHolder(
    private val binding: ViewProfileGenericInfoCardBinding
) : ProfileItemListViewHolder<ExperiencesCard>(binding) {

    override fun onBind(item: ExperiencesCard, listener: ProfileItemListListener?) {
        binding.profileRivEdit.id = R.id.experience_card_riv_edit
        // Only null leads to the empty card; an empty list still takes the filled branch and shows
        // the recap with no entries.
        item.experiences?.let { it.setExperiences(listener) } ?: setEmptyCard(listener)
    }

    private fun List<RecapExperienceListItemView.ViewData>.setExperiences(
        listener: ProfileItemListListener?
    ) = with(binding) {
        root.id = R.id.experience_card
        // Clears the empty card's root listener left by an earlier bind; otherwise a tap on the
        // card would still report false.
        root.setOnClickListener(null)
        badge.isGone = true
        profileRivEdit.isVisible = true
        profileTrvAdd.isGone = true
        profileRivEdit.setupView(
            RecapInfoView.ViewData.ExperienceViewData(
                title = Strings.experiences_field_title(root.context),
                info = this@setExperiences.toMutableList()
            ) { listener?.onExperiencesClicked?.invoke(true) }
        )
    }

    private fun setEmptyCard(
        listener: ProfileItemListListener?
    ) = with(binding) {
        // The root id changes with the state, so it tells the filled and empty cards apart.
        root.id = R.id.experience_card_empty
        badge.isGone = true
        profileRivEdit.isGone = true
        profileTrvAdd.isVisible = true
        profileTrvAdd.setupImage(image = R.drawable.ic_experiences)
        profileTrvAdd.setupTitle(R.string.experiences_field_title)
        profileTrvAdd.setupSubTitle(R.string.onboarding_profile_experiences_field_description)
        root.setOnClickListener {
            // False here and true from the edit view tell the callback which card was tapped.
            listener?.onExperiencesClicked?.invoke(false)
        }
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<ExperiencesCard>> {

        override fun build(inflater: LayoutInflater, parent: ViewGroup): ProfileItemListViewHolder<ExperiencesCard> =
            ExperiencesCardItemViewHolder(
                ViewProfileGenericInfoCardBinding.inflate(inflater, parent, false)
            )

        override val viewType: Int
            get() = 6
    }
}
