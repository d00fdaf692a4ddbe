/*
 * Binds the profile-list card for job search criteria. It switches between a filled recap view and
 * an empty "add" prompt, depending on whether the item carries criteria. The filled path builds
 * label/value rows for contract, categories, locations and an optional start date, and routes taps
 * on the recap view to the listener's job-criteria callback. The empty path shows the badge and
 * the add view and makes the whole card clickable. Both paths set the visibility of the same three
 * child views, so a recycled holder never keeps the other state's layout.
 */
package com.zenterel.profile.main.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.StringUtils
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewProfileGenericInfoCardBinding
import com.zenterel.profile.main.listitems.JobCriteriasCard
import com.zenterel.uicommon.customview.RecapInfoListItemView
import com.zenterel.uicommon.customview.RecapInfoView
import com.zenterel.uicommon.utils.ViewHolderBuilder

import timber.log.Timber

class JobCriteriasCardItemViewHolder(
    private val binding: ViewProfileGenericInfoCardBinding
) : ProfileItemListViewHolder<JobCriteriasCard>(binding) {

    override fun onBind(
        item: JobCriteriasCard,
        listener: ProfileItemListListener?
    ) {
        // Set before branching, so the edit view gets this id whichever state the card ends up in.
        binding.profileRivEdit.id = R.id.search_criteria_card_riv_edit
        // Only a null criteria object selects the empty card; a non-null one is shown filled even
        // when its individual values are empty.
        item.criterias?.let {
            setJobCriteria(it, listener)
        } ?: run {
            setEmptyCard(listener)
        }
    }

    private fun setJobCriteria(criterias: JobCriteriasCard.Criterias, listener: ProfileItemListListener?) {
        // The root takes a different id in the filled and empty states (search_criteria_card vs
        // search_criteria_card_empty).
        binding.root.id = R.id.search_criteria_card
        val context = binding.root.context

        binding.badge.visibility = View.GONE
        binding.profileRivEdit.visibility = View.VISIBLE
        binding.profileTrvAdd.visibility = View.GONE

        // listOfNotNull can only drop the start-date row, because the first three ViewData objects
        // are always built, so contract, category and location rows appear even with null values.
        val fields = listOfNotNull(
            RecapInfoListItemView.ViewData(
                Strings.update_search_criteria_card_contract_subtitle(context),
                criterias.contractType
            ),
            RecapInfoListItemView.ViewData(
                Strings.update_search_criteria_card_category_subtitle(context),
                criterias.positionCategories
            ),
            RecapInfoListItemView.ViewData(
                Strings.update_search_criteria_card_location_subtitle(context),
                criterias.locations
            ),
            startDateToViewData(context, criterias.startDate)
        )

        // The trailing lambda is the recap view's tap action; the filled card sets no click
        // listener on the root itself.
        binding.profileRivEdit.setupView(
            RecapInfoView.ViewData.TextViewData(
                title = Strings.job_criteria_field_title(binding.root.context),
                info = fields.toMutableList()
            ) {
                listener?.onJobCriteriasClicked?.invoke()
            }
        )
    }

    // Returns null when there is no start date or when it cannot be parsed
    private fun startDateToViewData(context: Context, startDate: String?): RecapInfoListItemView.ViewData? {
        // A null start date gives null without parsing; a non-null string that makes the formatter
        // throw is caught, logged and also turned into null, so the card omits the start-date row
        // instead of crashing.
        return startDate?.let {
            runCatching {
                RecapInfoListItemView.ViewData(
                    Strings.update_search_criteria_card_start_date_subtitle(context),
                    StringUtils.formatCalendarForDisplaying(
                        it,
                        Strings.beginning_search_criteria_picker_first_item_text(context),
                        DateUtils.DATE_FORMAT_PATTERN_GMT
                    )
                )
            }.onFailure {
                // trimMargin removes the indentation up to each '|', so the log entry reads as
                // three lines.
                Timber.e(
                    """
                    |JobCriteriasCardItemViewHolder
                    |Could not parse received date : $startDate
                    |with exception : $it
                    """.trimMargin()
                )
            }.getOrNull()
        }
    }

    private fun setEmptyCard(listener: ProfileItemListListener?) {
        binding.root.id = R.id.search_criteria_card_empty

        binding.badge.visibility = View.VISIBLE
        binding.profileRivEdit.visibility = View.GONE
        binding.profileTrvAdd.apply {
            visibility = View.VISIBLE
            setupImage(R.drawable.ic_job_criteria)
            setupTitle(R.string.job_criteria_field_title)
            setupSubTitle(R.string.onboarding_profile_job_criteria_field_description)
        }

        // In the empty state the whole card is the tap target, calling the same job-criteria
        // callback as the filled recap view.
        binding.root.setOnClickListener {
            listener?.onJobCriteriasClicked?.invoke()
        }
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<JobCriteriasCard>> {
        /**
         * Identifies this builder's card type in the profile list; the languages card uses 7.
         */
        override val viewType = 8
        override fun build(inflater: LayoutInflater, parent: ViewGroup): ProfileItemListViewHolder<JobCriteriasCard> =
            JobCriteriasCardItemViewHolder(ViewProfileGenericInfoCardBinding.inflate(inflater, parent, false))
    }
}
