/*
 * Builds analytics TrackingEvent values for job-ad screens through extension functions on
 * TrackingEvent.Companion, which hold no shared state. Each function sets a fixed event name and
 * the caller's screen, then fills an extra map from its scalar arguments plus the key/value pairs
 * of TrackContentInfo and TrackRecoInfo through their toMap(). Because these pieces go into one
 * MutableMap in sequence, a key added later replaces an earlier one with the same name. The order
 * of those insertions therefore decides which value wins, and it differs between functions.
 */
package com.zenterel.analytics.events

import com.zenterel.analytics.entities.ApplyButtonType
import com.zenterel.analytics.entities.TrackRecoInfo

fun TrackingEvent.Companion.companyPageClicked(
    referrer: CompanyPageClickedContext,
    contentInfo: TrackContentInfo? = null,
    eventScreen: String
): TrackingEvent = run {
    // The referrer is inserted first, so a "referrer" key inside contentInfo's map would replace
    // it.
    val extra = mutableMapOf<String, Any>("referrer" to referrer.value)
    contentInfo?.let { extra.putAll(it.toMap()) }
    TrackingEvent(
        name = "company_page_click",
        eventScreen = eventScreen,
        extra = extra
    )
}

fun TrackingEvent.Companion.coverLetterUploadClick(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "cover_letter_upload_click",
    eventScreen = eventScreen
)

/**
 * Unlike the other builders, this one passes a null eventScreen, so the event carries no screen.
 */
fun TrackingEvent.Companion.jobAlertSubscription(optIn: Boolean): TrackingEvent = run {
    TrackingEvent(
        name = "job_ad_alert_subscription",
        eventScreen = null,
        extra = mapOf("answer" to optIn)
    )
}

fun TrackingEvent.Companion.companyContentClick(
    eventScreen: String,
    companyContentType: TrackingEvent.CompanyContentType,
    contentInfo: TrackContentInfo? = null,
): TrackingEvent = run {
    // Copies the content map when present, or starts empty. company_content_type is written last,
    // so it always keeps the enum's value.
    val extra = (contentInfo?.toMap()?.toMutableMap() ?: mutableMapOf<String, Any>()).apply {
        this["company_content_type"] = companyContentType.value
    }

    TrackingEvent(
        name = "job_ad_detail_company_content_click",
        eventScreen = eventScreen,
        extra = extra
    )
}

fun TrackingEvent.Companion.jobShared(
    recoInfo: TrackRecoInfo?,
    contentInfo: TrackContentInfo,
    eventScreen: String
): TrackingEvent {
    val extra = mutableMapOf<String, Any>()
        .apply {
            // The content keys go in first and the reco keys after, so on a shared key the reco
            // value is kept.
            putAll(contentInfo.toMap())
            recoInfo?.let { putAll(it.toMap()) }
        }
    return TrackingEvent(
        name = "job_ad_share",
        eventScreen = eventScreen,
        extra = extra
    )
}

/**
 * Status here is the string "success" or "failure", while jobDismissed and jobSaved send a Boolean
 * under the same key.
 */
fun TrackingEvent.Companion.jobUnsaved(
    success: Boolean,
    jobId: String,
    companyName: String,
    eventScreen: String
): TrackingEvent = TrackingEvent(
    name = "job_ad_unsave",
    eventScreen = eventScreen,
    extra = mapOf(
        "status" to if (success) "success" else "failure",
        "job_ad_id" to jobId,
        "company_name" to companyName
    )
)

fun TrackingEvent.Companion.companyContentDisplay(
    otherJobsCount: Int,
    eventsCount: Int,
    newsCount: Int,
    insightsCount: Int,
    eventScreen: String,
    contentInfo: TrackContentInfo? = null
): TrackingEvent = TrackingEvent(
    name = "company_content_display",
    eventScreen = eventScreen,
    extra = mutableMapOf<String, Any>(
        "other_jobs" to otherJobsCount,
        "events" to eventsCount,
        "news_count" to newsCount,
        "insights" to insightsCount
    ).apply {
        // Content keys are added after the four counts, so a matching key from contentInfo would
        // overwrite a count.
        contentInfo?.let { putAll(it.toMap()) }
    }
)

fun TrackingEvent.Companion.companyInsightsClicked(
    insightsCount: Int,
    eventScreen: String,
    contentInfo: TrackContentInfo? = null
): TrackingEvent = TrackingEvent(
    name = "job_ad_detail_insights_click",
    eventScreen = eventScreen,
    extra = mutableMapOf<String, Any>("number_of_insights" to insightsCount).apply {
        contentInfo?.let { putAll(it.toMap()) }
    },
)

fun TrackingEvent.Companion.jobApplyClicked(
    recoInfo: TrackRecoInfo?,
    contentInfo: TrackContentInfo,
    buttonType: ApplyButtonType,
    jobAdId: String,
    companyId: String?,
    eventScreen: String
): TrackingEvent = run {
    // Insertion order is content, reco, application_platform, company_id, then job_ad_id, so the
    // explicit arguments override any same-named key from the two info maps.
    val extra = mutableMapOf<String, Any>().apply {
        putAll(contentInfo.toMap())
        recoInfo?.let { putAll(it.toMap()) }
        put(
            key = "application_platform",
            value = when (buttonType) {
                ApplyButtonType.CV_APPLICATION,
                ApplyButtonType.INTERNAL_APPLICATION -> "internal"
                ApplyButtonType.EXTERNAL_APPLICATION -> "external"
            }
        )
        // A null companyId leaves the company_id key out rather than sending a null.
        companyId?.let {
            put("company_id", companyId)
        }
        put("job_ad_id", jobAdId)
    }

    TrackingEvent(
        name = "job_ad_apply_click",
        extra = extra,
        eventScreen = eventScreen
    )
}

fun TrackingEvent.Companion.jobDismissed(
    isSuccess: Boolean,
    jobAdId: String,
    companyName: String,
    isEarlyApplicant: Boolean,
    criteriaMatchingCount: Int,
    companyId: String?,
    recoInfo: TrackRecoInfo?,
    contentInfo: TrackContentInfo,
    eventScreen: String
): TrackingEvent = run {

    // Here "status" is the raw Boolean, not the success/failure string used by jobUnsaved.
    val extra = mutableMapOf<String, Any>(
        "nb_of_criteria_matching" to criteriaMatchingCount,
        "job_ad_id" to jobAdId,
        "company_name" to companyName,
        "status" to isSuccess,
        "early_applicant" to isEarlyApplicant
    ).apply {
        // The info maps and company_id are applied after the fixed keys, so any of them could
        // replace job_ad_id, status and the others on a clash.
        putAll(contentInfo.toMap())
        recoInfo?.let { putAll(it.toMap()) }
        companyId?.let { put("company_id", it) }
    }

    TrackingEvent(
        name = "job_ad_dismiss",
        eventScreen = eventScreen,
        extra = extra
    )
}

fun TrackingEvent.Companion.jobDisplay(
    eventScreen: String,
    isEarlyApplicant: Boolean,
    criteriaMatchingCount: Int,
    recoInfo: TrackRecoInfo?,
    contentInfo: TrackContentInfo
): TrackingEvent = run {

    val extra = mutableMapOf<String, Any>(
        "early_applicant" to isEarlyApplicant,
        "nb_of_criteria_matching" to criteriaMatchingCount
    ).apply {
        putAll(contentInfo.toMap())
        recoInfo?.let { putAll(it.toMap()) }
    }

    TrackingEvent(
        name = "job_ad_display",
        eventScreen = eventScreen,
        extra = extra
    )
}

fun TrackingEvent.Companion.jobSaved(
    isSuccess: Boolean,
    jobId: String,
    companyId: String?,
    companyName: String,
    eventScreen: String,
    actionType: String?,
    isEarlyApplicant: Boolean,
    criteriaMatchingCount: Int,
    recoInfo: TrackRecoInfo?,
    contentInfo: TrackContentInfo
): TrackingEvent = run {
    val extra = mutableMapOf<String, Any>(
        "job_ad_id" to jobId,
        "company_name" to companyName,
        "early_applicant" to isEarlyApplicant,
        "nb_of_criteria_matching" to criteriaMatchingCount,
        "status" to isSuccess
    ).apply {
        // recoInfo is merged last here, so it overrides content keys, company_id and action_type
        // if names coincide. A null actionType is simply omitted.
        putAll(contentInfo.toMap())
        companyId?.let { put("company_id", it) }
        actionType?.let { put("action_type", it) }
        recoInfo?.let { putAll(it.toMap()) }
    }

    TrackingEvent(
        name = "job_ad_save",
        eventScreen = eventScreen,
        extra = extra
    )
}

fun TrackingEvent.Companion.jobClicked(
    jobId: String,
    companyId: String?,
    isEarlyApplicant: Boolean,
    criteriaMatchingCount: Int,
    recoInfo: TrackRecoInfo?,
    contentInfo: TrackContentInfo,
    eventScreen: String
): TrackingEvent = run {

    val extra = mutableMapOf<String, Any>(
        "job_ad_id" to jobId,
        "early_applicant" to isEarlyApplicant,
        "nb_of_criteria_matching" to criteriaMatchingCount
    ).apply {
        // Unlike jobShared and jobApplyClicked, content is merged after reco here, so on a shared
        // key the content value wins.
        companyId?.let { put("company_id", it) }
        recoInfo?.let { putAll(it.toMap()) }
        putAll(contentInfo.toMap())
    }

    TrackingEvent(
        name = "job_ad_click",
        eventScreen = eventScreen,
        extra = extra
    )
}
