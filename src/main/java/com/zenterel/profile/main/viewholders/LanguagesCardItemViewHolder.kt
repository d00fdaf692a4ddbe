/*
 * Binds the profile-list card for languages, using the same two-state layout as the other profile
 * cards. When the item has a language list, each row's content code is swapped for its localized
 * level label and shown in the recap view. When the list is null, an empty "add" prompt is shown
 * instead. Every tap reports to onLanguagesClicked with true from the filled card and false from
 * the empty one.
 */
package com.zenterel.profile.main.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenterel.core.localizations.Strings
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewProfileGenericInfoCardBinding
import com.zenterel.profile.main.listitems.LanguagesCard
import com.zenterel.uicommon.customview.RecapInfoListItemView
import com.zenterel.uicommon.customview.RecapInfoView
import com.zenterel.uicommon.utils.ViewHolderBuilder

class LanguagesCardItemViewHolder(
    private val binding: ViewProfileGenericInfoCardBinding
) : ProfileItemListViewHolder<LanguagesCard>(binding) {

    override fun onBind(item: LanguagesCard, listener: ProfileItemListListener?) {
        binding.profileRivEdit.id = R.id.language_card_riv_edit
        // Only null selects the empty card; an empty list still takes the filled path and shows a
        // recap with no rows.
        item.languages?.let {
            setLanguages(it, listener)
        } ?: run {
            setEmptyCard(listener)
        }
    }

    private fun setLanguages(
        languages: List<RecapInfoListItemView.ViewData>,
        listener: ProfileItemListListener?
    ) {
        binding.root.id = R.id.language_card
        // Root and recap view both report true, so a tap anywhere on the filled card gives the
        // same result.
        binding.root.setOnClickListener {
            listener?.onLanguagesClicked?.invoke(true)
        }

        binding.badge.visibility = View.GONE
        binding.profileRivEdit.visibility = View.VISIBLE
        binding.profileTrvAdd.visibility = View.GONE

        binding.profileRivEdit.setupView(
            RecapInfoView.ViewData.TextViewData(
                title = Strings.languages_field_title(binding.root.context),
                info = languages.map {
                    // copy keeps each row's label and replaces only its content; a code outside
                    // the five known levels, for example "FLUENT", becomes an empty string.
                    it.copy(content = it.content.toWording(binding.root.context))
                }.toMutableList()
            ) {
                listener?.onLanguagesClicked?.invoke(true)
            }
        )
    }

    // Maps a language level code to its localized label
    private fun String.toWording(context: Context) = when (this) {
        "NATIVE" -> Strings.language_level_native_or_bilingual(context)
        "PROFESSIONAL" -> Strings.language_level_professional_working(context)
        "FULL_PROFESSIONAL" -> Strings.language_level_full_pofessional(context)
        "LIMITED" -> Strings.language_level_limited_working(context)
        "ELEMENTARY" -> Strings.language_level_elementary(context)
        else -> ""
    }

    private fun setEmptyCard(listener: ProfileItemListListener?) {
        binding.root.id = R.id.language_card_empty

        binding.badge.visibility = View.VISIBLE
        binding.profileRivEdit.visibility = View.GONE
        binding.profileTrvAdd.apply {
            visibility = View.VISIBLE
            setupImage(R.drawable.ic_languages)
            setupTitle(R.string.languages_field_title)
            setupSubTitle(R.string.onboarding_profile_languages_field_description)
        }

        binding.root.setOnClickListener {
            // Passes false, whereas both taps on the filled card pass true, so the listener can
            // tell which state was tapped.
            listener?.onLanguagesClicked?.invoke(false)
        }
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<LanguagesCard>> {
        override val viewType = 7
        override fun build(inflater: LayoutInflater, parent: ViewGroup): ProfileItemListViewHolder<LanguagesCard> =
            LanguagesCardItemViewHolder(ViewProfileGenericInfoCardBinding.inflate(inflater, parent, false))
    }
}
