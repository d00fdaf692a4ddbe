/*
 * Turns job ad response items into JobAd models and pages, and reports how well an ad matched the
 * search criteria. Optional response fields get defaults, and the apply type, apply format and
 * status strings become enums. toPageModel runs toModel on each item and keeps the next page token
 * with the resulting list. A TextView helper then shows or hides a tag that depends on the apply
 * type.
 */
package com.zenterel.core.entities.job

import com.zenterel.core.utils.DateUtils
import android.widget.TextView
import androidx.core.view.isVisible
import com.zenterel.core.R
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import timber.log.Timber

/**
 * toModel never passes isEarlyApplicant, so it is always computed by DateUtils.isDateNewerThan48h
 * from firstActivatedAt when the object is built.
 */
data class JobAd(
        val companyName: String,
        val contractDuration: Int = 0,
        val contractType: String,
        val remoteType: String?,
        val firstActivatedAt: String,
        val locationInfo: String,
        val offerUrl: String,
        val jtOfferPage: String?,
        val privateOffer: Boolean = false,
        val startDate: String,
        val title: String,
        val id: String,
        val positionCategory: String = "",
        val employmentType: String = "",
        val companyUrl: String = "",
        val companyBusinessType: String = "",
        val companyLogo: String = "",
        val workExperience: String,
        val companyId: String?,
        val matchedCriteria: List<CriterionField>,
        val isEarlyApplicant: Boolean = DateUtils.isDateNewerThan48h(firstActivatedAt),
        val locations: List<JobLocation> = emptyList(),
        val applyType: ApplyType,
        val applyFormat: ApplyFormat,
        val isArchived: Boolean,
        val expectedArchiveTime: String,
        val status: JobStatus,
        val isPartner: Boolean = false,
        val statusUpdateTime: String? = null
)

fun JobAd.matchedCriteriaState(): MatchedCriteriaState {
    /**
     * Language and unspecified criteria are left out of the count, so only the other criteria can
     * make an ad match.
     */
    val numberOfCriteria = matchedCriteria
        .filterNot {
            it == CriterionField.CRITERION_FIELD_LANGUAGES || it == CriterionField.CRITERION_FIELD_UNSPECIFIED
        }
        .size

    /**
     * With TOTAL_CRITERIA_NUMBER at 4, a count from 1 to 3 gives SOME and 4 gives ALL. Zero, or
     * more than 4, gives NONE. For example, LANGUAGES plus two other criteria counts as 2 and
     * gives SOME.
     */
    return when (numberOfCriteria) {
        in (ONE_CRITERIA_NUMBER until TOTAL_CRITERIA_NUMBER) -> MatchedCriteriaState.SOME
        TOTAL_CRITERIA_NUMBER -> MatchedCriteriaState.ALL
        else -> MatchedCriteriaState.NONE
    }
}

/**
 * If withMatchedCriteria is false, every ad on the page gets an empty matchedCriteria list, so
 * matchedCriteriaState returns NONE for each of them.
 */
fun JobAdResponse.toPageModel(withMatchedCriteria: Boolean = true): JobAdPage {
    val list: MutableList<JobAd> = job_ads.map { job ->
        job.toModel(withMatchedCriteria)
    }.toMutableList()
    return JobAdPage(list, next_page_token)
}

/**
 * A missing start_date becomes DateUtils.ASAP and missing strings become empty. A blank or null
 * jt_offer_page is stored as null, and locations that toNullableModel maps to null are dropped.
 */
fun JobAdResponseItem.toModel(withMatchedCriteria: Boolean = true): JobAd {
    return JobAd(
        companyName = company_name,
        contractDuration = contract_duration,
        contractType = contract_type,
        remoteType = remote_type,
        firstActivatedAt = first_activated_at,
        locationInfo = location_info,
        offerUrl = offer_url,
        jtOfferPage = jt_offer_page.takeIf { it.isNotNullNorEmpty() },
        privateOffer = private_offer ?: false,
        startDate = start_date ?: DateUtils.ASAP,
        title = title,
        id = id,
        positionCategory = position_category,
        employmentType = employment_type ?: "",
        companyUrl = company_url ?: "",
        companyBusinessType = company_business_type ?: "",
        companyLogo = company_logo ?: "",
        workExperience = work_experience,
        companyId = company_id,
        matchedCriteria = if (withMatchedCriteria) matched_criteria ?: emptyList() else emptyList(),
        locations = location_objects?.mapNotNull { it.toNullableModel() } ?: emptyList(),
        applyType = apply_type.toApplyType(),
        applyFormat = apply_format.toApplyFormat(),
        isArchived = is_archived,
        expectedArchiveTime = expected_archive_time ?: "",
        // Unknown status values fall back to STATUS_UNSPECIFIED
        status = runCatching { JobStatus.valueOf(status) }
            .getOrElse {
                // JobStatus.valueOf throws when no constant matches, so the failure is logged here
                // and does not stop the mapping.
                Timber.e(it, "unknown status of : $status")
                JobStatus.STATUS_UNSPECIFIED
            },
        isPartner = is_partner,
        statusUpdateTime = state_update_time,
    )
}

/**
 * Any string that is not listed, including an empty one, is treated as EXTERNAL.
 */
fun String.toApplyType(): ApplyType {
    return when (this) {
        "APPLY_TYPE_FAST_APPLY" -> ApplyType.FAST_APPLY
        "APPLY_TYPE_EXTERNAL" -> ApplyType.EXTERNAL
        "APPLY_TYPE_TWO_CLIKS_APPLY" -> ApplyType.TWO_CLICK_APPLY
        else -> ApplyType.EXTERNAL
    }
}

/**
 * Any string that is not listed is treated as UNSPECIFIED.
 */
fun String.toApplyFormat(): ApplyFormat {
    return when (this) {
        "APPLY_FORMAT_COVER_LETTER" -> ApplyFormat.COVER_LETTER
        "APPLY_FORMAT_TEXT" -> ApplyFormat.TEXT
        else -> ApplyFormat.UNSPECIFIED
    }
}

/**
 * Returns true only when a tag was set and shown. For every other apply type the view is hidden,
 * so callers can tell from the result whether the tag is visible.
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

/**
 * These two values set the bounds of the SOME and ALL cases in matchedCriteriaState.
 */
const val ONE_CRITERIA_NUMBER = 1
const val TOTAL_CRITERIA_NUMBER = 4
