/*
 * Renders the profile resume card either as a file-name preview, when resume content exists, or as
 * an add prompt with a badge. onBind chooses the state, and both setters write the same root id,
 * root click handler and three visibilities, so a recycled holder keeps nothing from the other
 * state.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible

import com.zenterel.core.entities.profile.Resume
import com.zenterel.core.localizations.Strings
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewProfileGenericInfoCardBinding
import com.zenterel.profile.main.listitems.ResumeCard
import com.zenterel.uicommon.customview.RecapInfoListItemView
import com.zenterel.uicommon.customview.RecapInfoView
import com.zenterel.uicommon.utils.ViewHolderBuilder

class ResumeCardItemViewHolder(private val binding: ViewProfileGenericInfoCardBinding) :
    ProfileItemListViewHolder<ResumeCard>(binding) {

    override fun onBind(item: ResumeCard, listener: ProfileItemListListener?) {
        binding.profileRivEdit.id = R.id.resume_card_riv_edit
        // Falls back to the empty card when either the resume or its content is null.
        item.resume?.content?.run {
            setResume(this, listener)
        } ?: setEmptyCard(listener)
    }

    private fun setResume(resume: Resume, listener: ProfileItemListListener?) {
        binding.root.id = R.id.resume_card
        // Clears the empty state's root click handler, which a recycled holder may still carry;
        // taps go through the preview's callback instead.
        binding.root.setOnClickListener(null)
        binding.badge.isVisible = false
        binding.profileRivEdit.isVisible = true
        binding.profileTrvAdd.isVisible = false
        // The preview has an empty title and one row pairing the localized preview label with the
        // file name; tapping it reports true.
        binding.profileRivEdit.setupView(
            RecapInfoView.ViewData.TextViewData(
                "",
                mutableListOf(
                    RecapInfoListItemView.ViewData(
                        Strings.resume_preview_view_title(binding.root.context),
                        resume.fileName
                    )
                ),
                { listener?.onResumeClicked?.invoke(true) }
            )
        )
    }

    private fun setEmptyCard(listener: ProfileItemListListener?) {
        binding.root.id = R.id.resume_card_empty
        binding.badge.isVisible = true
        binding.profileRivEdit.isVisible = false
        binding.profileTrvAdd.apply {
            isVisible = true
            setupImage(R.drawable.ic_cv_upload)
            setupTitle(R.string.cv_field_title)
            setupSubTitle(R.string.onboarding_profile_cv_field_description)
        }

        // Tapping anywhere on the empty card reports false, meaning no resume exists yet.
        binding.root.setOnClickListener {
            listener?.onResumeClicked?.invoke(false)
        }
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<ResumeCard>> {
        override fun build(inflater: LayoutInflater, parent: ViewGroup): ProfileItemListViewHolder<ResumeCard> {
            return ResumeCardItemViewHolder(
                ViewProfileGenericInfoCardBinding.inflate(inflater, parent, false)
            )
        }
        override val viewType = 9
    }
}
