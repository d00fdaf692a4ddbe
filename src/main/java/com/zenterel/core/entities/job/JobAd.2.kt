package com.zenterel.core.entities.job

import android.widget.TextView
import androidx.core.view.isVisible
import com.zenterel.core.R
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import timber.log.Timber

/**
 * Counts matched criteria other than languages and unspecified. 1 to 3 gives SOME, exactly 4 gives
 * ALL, and 0 gives NONE. Duplicates are counted each time, so a count above 4 also falls to NONE.
 */
fun JobAd.matchedCriteriaState(): MatchedCriteriaState {
    val numberOfCriteria = matchedCriteria
        .filterNot {
            it == CriterionField.CRITERION_FIELD_LANGUAGES || it == CriterionField.CRITERION_FIELD_UNSPECIFIED
        }
        .size

    return when (numberOfCriteria) {
        in (ONE_CRITERIA_NUMBER until TOTAL_CRITERIA_NUMBER) -> MatchedCriteriaState.SOME
        TOTAL_CRITERIA_NUMBER -> MatchedCriteriaState.ALL
        else -> MatchedCriteriaState.NONE
    }
}

/**
 * The page keeps the response's next_page_token. Passing false empties every ad's matchedCriteria,
 * so each ad's state becomes NONE.
 */
fun JobAdResponse.toPageModel(witchMatchedCriteria: Boolean = true): JobAdPage {
    val list: MutableList<JobAd> = job_ads.map { job ->
        job.toModel(witchMatchedCriteria)
    }.toMutableList()
    return JobAdPage(list, next_page_token)
}

fun JobAdResponseItem.toModel(witchMatchedCriteria: Boolean = true): JobAd {
    // Missing optional fields become "", false or "ASAP" rather than null. An empty jt_offer_page
    // becomes null.
    return JobAd(
        company_name = company_name,
        contract_duration = contract_duration,
        contract_type = contract_type,
        remote_type = remote_type,
        first_activated_at = first_activated_at,
        location_info = location_info,
        offer_url = offer_url,
        jt_offer_page = jt_offer_page.takeIf { it.isNotNullNorEmpty() },
        private_offer = private_offer ?: false,
        start_date = start_date ?: "ASAP",
        title = title,
        id = id,
        position_category = position_category,
        employment_type = employment_type ?: "",
        company_url = company_url ?: "",
        company_business_type = company_business_type ?: "",
        company_logo = company_logo ?: "",
        work_experience = work_experience,
        company_id = company_id,
        matchedCriteria = if (witchMatchedCriteria) matched_criteria ?: emptyList() else emptyList(),
        locations = location_objects?.mapNotNull { it.toNullableModel() } ?: emptyList(),
        apply_type = apply_type.toApplyType(),
        apply_format = apply_format.toApplyFormat(),
        is_archived = is_archived,
        expected_archive_time = expected_archive_time ?: "",
        // Unknown status values fall back to STATUS_UNSPECIFIED
        status = runCatching { JobStatus.valueOf(status) }
            .getOrElse {
                Timber.e(it, "unknown status of : $status")
                JobStatus.STATUS_UNSPECIFIED
            },
        is_partner = is_partner,
        state_update_time = state_update_time,
    )
}

/**
 * The string is matched exactly as written, including "CLIKS". Any other value falls back to
 * EXTERNAL.
 */
fun String.toApplyType(): ApplyType {
    return when (this) {
        "APPLY_TYPE_FAST_APPLY" -> ApplyType.FAST_APPLY
        "APPLY_TYPE_EXTERNAL" -> ApplyType.EXTERNAL
        "APPLY_TYPE_TWO_CLIKS_APPLY" -> ApplyType.TWO_CLICK_APPLY
        else -> ApplyType.EXTERNAL
    }
}

fun String.toApplyFormat(): ApplyFormat {
    // Unrecognised formats map to UNSPECIFIED.
    return when (this) {
        "APPLY_FORMAT_COVER_LETTER" -> ApplyFormat.COVER_LETTER
        "APPLY_FORMAT_TEXT" -> ApplyFormat.TEXT
        else -> ApplyFormat.UNSPECIFIED
    }
}

/**
 * Returns whether the tag is shown. Types other than two-click and fast apply hide the view.
 */
fun ApplyType.displayTag(textView: TextView): Boolean {
    return when (this) {
        ApplyType.TWO_CLICK_APPLY -> {
            textView.setText(R.string.job_ad_apply_tag_two_click_apply)
            textView.isVisible = true
            true
        }
        ApplyType.FAST_APPLY -> {
            textView.setText(R.string.job_ad_apply_tag_internal_apply)
            textView.isVisible = true
            true
        }
        else -> {
            textView.isVisible = false
            false
        }
    }
}

const val ONE_CRITERIA_NUMBER = 1
/**
 * Only criteria left after excluding languages and unspecified count toward this.
 */
const val TOTAL_CRITERIA_NUMBER = 4
