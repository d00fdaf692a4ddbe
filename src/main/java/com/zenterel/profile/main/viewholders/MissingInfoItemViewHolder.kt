/*
 * Draws the profile "missing info" item: a top gauge card whose progress and title come from how
 * many sections are missing, and three redirection cards (resume, languages, search criteria).
 * Each redirection card is shown only when its section appears in the item's missingInfoList. Taps
 * on these cards, and on an emphasized phrase in the gauge description, go to optional lambdas on
 * ProfileItemListListener. A null listener or a null lambda turns them into no-ops. The companion
 * object builds the holder and gives view type 17.
 */
package com.zenterel.profile.main.viewholders

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.withClickableSpan
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewMissingInfoCardRedirectionBinding
import com.zenterel.profile.databinding.ViewProfileMissingInfoBinding
import com.zenterel.profile.main.listitems.MissingInfo
import com.zenterel.profile.main.listitems.ProfileInfo
import com.zenterel.uicommon.utils.ViewHolderBuilder
import com.zenterel.core.R as coreR
import com.zenterel.uicommon.R as uicommonR

internal class MissingInfoItemViewHolder
constructor(private val binding: ViewProfileMissingInfoBinding) :
    ProfileItemListViewHolder<MissingInfo>(binding) {
    override fun onBind(item: MissingInfo, listener: ProfileItemListListener?) {
        with(binding) {
            setTopCard(item, listener)
            setBottomCards(item, listener)
        }
    }

    private fun setBottomCards(item: MissingInfo, listener: ProfileItemListListener?) {
        with(binding) {
            // All three cards are hidden first because holders are recycled; without this reset, a
            // card shown for an earlier item would stay visible. A duplicate entry in the list
            // only binds the same card again.
            profileMissingInfoResume.root.visibility = View.GONE
            profileMissingInfoLanguages.root.visibility = View.GONE
            profileMissingInfoSearchCriteria.root.visibility = View.GONE

            item.missingInfoList.forEach {
                when (it) {
                    ProfileInfo.RESUME -> {
                        profileMissingInfoResume.root.visibility = View.VISIBLE
                        // The resume and languages callbacks both receive false, while the
                        // search-criteria callback takes no argument.
                        profileMissingInfoResume.setEmptyCard(
                            id = R.id.resume_card_empty,
                            icon = uicommonR.drawable.ic_cv_upload,
                            title = coreR.string.cv_field_title
                        ) { listener?.onResumeClicked?.invoke(false) }
                    }
                    ProfileInfo.LANGUAGES -> {
                        profileMissingInfoLanguages.root.visibility = View.VISIBLE
                        profileMissingInfoLanguages.setEmptyCard(
                            id = R.id.language_card_empty,
                            icon = uicommonR.drawable.ic_languages,
                            title = coreR.string.languages_field_title
                        ) { listener?.onLanguagesClicked?.invoke(false) }
                    }
                    ProfileInfo.SEARCH_CRITERIA -> {
                        profileMissingInfoSearchCriteria.root.visibility = View.VISIBLE
                        profileMissingInfoSearchCriteria.setEmptyCard(
                            id = R.id.search_criteria_card_empty,
                            icon = uicommonR.drawable.ic_job_criteria,
                            title = coreR.string.job_criteria_field_title
                        ) { listener?.onJobCriteriasClicked?.invoke() }
                    }
                }
            }
        }
    }

    // Gives the included card a fixed view id and fills in its icon and title. Both the whole card
    // and its "add" label run the same callback, so either tap has the same effect. Listeners are
    // set again on each bind, so they always point at the current listener.
    private fun ViewMissingInfoCardRedirectionBinding.setEmptyCard(
        @IdRes id: Int,
        @DrawableRes icon: Int,
        @StringRes title: Int,
        onClickListener: () -> Unit
    ) {
        root.id = id
        viewTopicRedirectionIvImage.setImageDrawable(
            ContextCompat.getDrawable(root.context, icon)
        )
        viewTopicRedirectionTvTitle.setText(title)

        root.setOnClickListener { onClickListener() }

        viewRecapInfoTvAdd.setOnClickListener { onClickListener() }
    }

    private fun setTopCard(item: MissingInfo, listener: ProfileItemListListener?) {
        with(binding) {
            val context = root.context
            // Each missing section takes 30 points off 100. An empty list gives 100, one entry
            // gives 70, two give 40 and three give 10. Duplicate entries are counted each time.
            profileMissingInfoBar.progress =
                PROFILE_COMPLETE_VALUE - (item.missingInfoList.size * PROGRESS_STEP)
            // The title reads the value back from the bar, so it shows the progress the bar
            // actually holds.
            profileMissingInfoTitle.text =
                Strings.profile_missing_info_gauge_title(context, profileMissingInfoBar.progress.toString())

            // The emphasized phrase inside the description is made clickable with
            // withClickableSpan. It is coloured with the theme's colorPrimary, and a tap on it
            // calls onMoreInfoClicked.
            val clickableText = Strings.profile_missing_info_gauge_description_emphasize(context)
            val initSpannableString =
                SpannableString(Strings.profile_missing_info_gauge_description(context))
            initSpannableString.withClickableSpan(
                initSpannableString,
                clickableText,
                MaterialColors.getColor(
                    context,
                    uicommonR.attr.colorPrimary,
                    "colorNotFound"
                ),
                false
            ) { listener?.onMoreInfoClicked?.invoke() }

            profileMissingInfoDescription.text = initSpannableString
            // Without LinkMovementMethod, the TextView would show the clickable span but never
            // pass taps to it.
            profileMissingInfoDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<MissingInfo>> {

        override fun build(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ProfileItemListViewHolder<MissingInfo> {
            return MissingInfoItemViewHolder(
                ViewProfileMissingInfoBinding.inflate(inflater, parent, false)
            )
        }

        /**
         * This is the adapter view type for this holder, and it must not clash with the other
         * holders' types.
         */
        override val viewType: Int = 17

        private const val PROFILE_COMPLETE_VALUE = 100
        private const val PROGRESS_STEP = 30
    }
}
