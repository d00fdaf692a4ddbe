/*
 * Fills a reusable job card layout with one job's data through extension functions on its
 * generated binding. initCard is the entry point: it sets the texts, the accessibility
 * description, the company logo, the exclusivity block, the matched-criteria row, the save toggle
 * and the card click. Each call overwrites every part it touches, so a recycled card does not show
 * the previous job. The save toggle keeps job.isSaved in step with the save layout's selected
 * state. displayJobSaved and displayJobNotSaved change only that selected state and fire no
 * callback.
 */
package com.zenterel.uicommon.customview

import android.net.Uri
import android.text.SpannableString
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.MatchedCriteriaState
import com.zenterel.core.entities.job.getCardFormatted
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewCardJobItemBinding
import com.zenterel.uicommon.utils.debounceBooleanClick
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The school is used only for the exclusivity label and logo. The save control becomes clickable
 * only when both onSaveJob and onDismissJob are given.
 */
fun ViewCardJobItemBinding.initCard(
    job: JobCardViewData,
    school: School? = null,
    onCardClicked: (id: String) -> Unit,
    onSaveJob: ((id: String) -> Unit)? = null,
    onDismissJob: ((id: String) -> Unit)? = null
) {

    setCardContentDescription(job)

    viewCardJobTitle.text = job.title
    viewCardJobCompanyTv.text = job.companyName
    // The location text comes from the same formatting call that setCardContentDescription uses,
    // so the shown and spoken locations match.
    viewCardJobPositionTv.text = job.locations.getCardFormatted(
        multiLocation = Strings.job_location_multi(viewCardJobPositionTv.context),
        defaultLocation = job.locationInfo
    )
    viewCardJobTvPublicationTime.text = DateUtils.getRelativeTimeFromString(job.firstActivatedAt)
    viewCardJobExtraInfoTv.text = job.contractType
    viewCardJobApplyTypeTagTv.isVisible = job.isPartner

    // The fast-apply icon and label are shown together, and only for FAST_APPLY; every other apply
    // type hides both.
    simpleApplicationIv.isVisible = job.applyType == ApplyType.FAST_APPLY
    simpleApplicationTv.isVisible = job.applyType == ApplyType.FAST_APPLY

    setCompanyLogo(job)
    setExclusivity(job, school)

    // The property is read under its name as declared, matchedCriteriaNnumber.
    setupMatchedCriteria(job.matchedCriteriaState, job.matchedCriteriaNnumber)

    setupSave(job, onSaveJob, onDismissJob)

    root.setOnClickListener { onCardClicked(job.id) }
}

fun ViewCardJobItemBinding.setupSave(
    job: JobCardViewData,
    onSaveJob: ((id: String) -> Unit)?,
    onDismissJob: ((id: String) -> Unit)?,
) {
    // isSaved is tri-state: null hides the save control, true shows it selected, and false shows
    // it unselected.
    viewCardJobSaveLayout.isVisible = job.isSaved != null
    viewCardJobSaveLayout.isSelected = job.isSaved == true
    if (onSaveJob != null && onDismissJob != null) {
        // The flow starts from job.isSaved, and each event it emits flips the layout's selected
        // state.
        viewCardJobSaveLayout
            .debounceBooleanClick(job.isSaved, debounceValue = 300)
            .onEach {
                viewCardJobSaveLayout.isSelected = !viewCardJobSaveLayout.isSelected
                // A callback fires only when the flipped state differs from job.isSaved. For
                // example, with isSaved false, a tap selects the layout, sets isSaved to true and
                // calls onSaveJob; the next tap calls onDismissJob.
                if (viewCardJobSaveLayout.isSelected != job.isSaved) {
                    job.isSaved = viewCardJobSaveLayout.isSelected
                    when {
                        viewCardJobSaveLayout.isSelected -> onSaveJob(job.id)
                        !viewCardJobSaveLayout.isSelected -> onDismissJob(job.id)
                    }
                }
            }
            .launchIn(CoroutineScope(Dispatchers.Main + Job()))
    } else {
        // A recycled card must not keep the listener of the job it showed before.
        viewCardJobSaveLayout.setOnClickListener(null)
    }
}

@SuppressWarnings("TooGenericExceptionCaught", "TooGenericExceptionThrown")
private fun ViewCardJobItemBinding.setupMatchedCriteria(
    matchedCriteriaState: MatchedCriteriaState,
    matchedCriteriaNumber: Int
) {
    // ALL and SOME show the icon and text, and NONE hides both. Any other state leaves the two
    // views as they were.
    when (matchedCriteriaState) {
        MatchedCriteriaState.ALL -> {
            viewCardJobTvMatching.visible()
            viewCardJobTvMatching.text = Strings.job_card_matching_criteria_all_text(root.context)
            viewCardJobIvMatching.visible()
        }
        MatchedCriteriaState.SOME -> {

            viewCardJobIvMatching.visible()
            viewCardJobTvMatching.visible()
            viewCardJobTvMatching.setTextAppearance(R.style.TextAppearance_Caption1_Regular)
            // The same count string, for example "3", goes into the full sentence and into the
            // fragment that makeBoldSpan emphasizes, so the bold part matches text inside the
            // sentence.
            viewCardJobTvMatching.text = SpannableString(
                Strings.job_card_matching_criteria_some_text(
                    root.context,
                    matchedCriteriaNumber.toString()
                )
            ).makeBoldSpan(
                listOf(
                    Strings.job_card_matching_criteria_some_emphasized_text(
                        root.context,
                        matchedCriteriaNumber.toString()
                    )
                )
            )
        }
        MatchedCriteriaState.NONE -> {
            viewCardJobTvMatching.gone()
            viewCardJobIvMatching.gone()
        }
        else -> {
        }
    }
}

private fun ViewCardJobItemBinding.setCompanyLogo(job: JobCardViewData) {
    // The logo's content description is set only on this branch, when the URL is neither null nor
    // empty.
    if (job.companyLogoUrl.isNotNullNorEmpty()) {
        Glide.with(viewCardJobLogoIv.context)
            .load(Uri.parse(job.companyLogoUrl))
            .centerInside()
            .placeholder(R.drawable.ic_empty_company_logo)
            .into(viewCardJobLogoIv)
        viewCardJobLogoIv.contentDescription = job.companyName
    } else {
        // Clearing cancels any Glide request still pending on this view, so an image from the job
        // shown before cannot replace the placeholder later.
        Glide.with(viewCardJobLogoIv.context).clear(viewCardJobLogoIv)
        viewCardJobLogoIv.setImageResource(R.drawable.ic_empty_company_logo)
    }
}

private fun ViewCardJobItemBinding.setExclusivity(
    job: JobCardViewData,
    school: School?
) {
    // The icon and label share one visibility, which setSchoolLogo reads afterwards. This line
    // must therefore run before that call.
    viewCardJobExclusivityIv.isVisible = job.privateOffer
    viewCardJobExclusivityTv.isVisible = job.privateOffer
    val title = Strings.jobad_card_is_exclusive_offer_title(
        viewCardJobExclusivityTv.context
    )

    // With school name "X" the label is "X" followed by the title; a null school or a null name
    // leaves the title alone.
    viewCardJobExclusivityTv.text =
        school?.name?.let { "$it $title" } ?: title

    setSchoolLogo(school)
}

private fun ViewCardJobItemBinding.setSchoolLogo(
    school: School?
) {
    // The school logo loads only for private offers with a non-null logo URL; otherwise the
    // placeholder replaces any logo left from a recycled card.
    if (viewCardJobExclusivityIv.isVisible && school?.logoUrl != null) {
        Glide.with(viewCardJobExclusivityIv.context)
            .load(Uri.parse(school.logoUrl))
            .centerInside()
            .placeholder(R.drawable.ic_uni_placeholder)
            .into(viewCardJobExclusivityIv)
    } else {
        Glide.with(viewCardJobExclusivityIv.context).clear(viewCardJobExclusivityIv)
        viewCardJobExclusivityIv.setImageResource(R.drawable.ic_uni_placeholder)
    }
}

/**
 * Only the visual state changes here; job.isSaved and the callbacks are left untouched.
 */
fun ViewCardJobItemBinding.displayJobSaved() {
    viewCardJobSaveLayout.isSelected = true
}

fun ViewCardJobItemBinding.displayJobNotSaved() {
    viewCardJobSaveLayout.isSelected = false
}
private fun ViewCardJobItemBinding.setCardContentDescription(job: JobCardViewData) {
    // Builds one spoken summary from the title, company, contract type and formatted location, so
    // screen readers announce the card as a whole.
    root.contentDescription = Strings.accessibility_job_card_description(
        root.context,
        job_title = job.title,
        company_name = job.companyName,
        contract_type = job.contractType,
        location = job.locations.getCardFormatted(
            multiLocation = Strings.job_location_multi(root.context),
            defaultLocation = job.locationInfo
        ),
    )
}
