/*
 * Creates TrackingEvent values for profile and resume actions, each pairing a fixed event name
 * with the caller's screen and, for some, a small extra map. Enum arguments are sent as their
 * toString() in lowercase.
 */
package com.zenterel.analytics.events

fun TrackingEvent.Companion.uploadResumePhoneClicked(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "resume_upload_button_click",
    eventScreen = eventScreen
)

fun TrackingEvent.Companion.deleteAccount(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "delete_account",
    eventScreen = eventScreen
)

fun TrackingEvent.Companion.emptySavedSearchCriteriaClick(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "empty_saved_search_criteria_click",
    eventScreen = eventScreen
)

/**
 * The test name and status are sent as their toString() lowercased, so a constant whose toString()
 * is "DONE" is sent as "done".
 */
fun TrackingEvent.Companion.innoTestClicked(
    eventScreen: String,
    testName: TrackingEvent.InnoTestsName,
    status: TrackingEvent.InnoTestsStatus
): TrackingEvent = TrackingEvent(
    name = "inno_test_click",
    eventScreen = eventScreen,
    extra = mapOf(
        "test_name" to testName.toString().lowercase(),
        "status" to status.toString().lowercase()
    )
)

fun TrackingEvent.Companion.profileEdited(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "main_info_profile_edit",
    eventScreen = eventScreen
)

fun TrackingEvent.Companion.languageAdded(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "new_language_add",
    eventScreen = eventScreen
)

fun TrackingEvent.Companion.searchCriteriaAdded(
    criteriaName: String,
    referrer: String?,
    eventScreen: String
): TrackingEvent = TrackingEvent(
    name = "search_criteria_add",
    eventScreen = eventScreen,
    extra = mutableMapOf("criteria_name" to criteriaName).apply {
        // The map is inferred as MutableMap<String, String>, and the referrer is added only when
        // it is non-null.
        referrer?.let { put("referrer", it) }
    }
)

fun TrackingEvent.Companion.uploadResumeEmailClicked(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "send_resume_reminder_click",
    eventScreen = eventScreen
)

/**
 * The status goes under "test_status" here, while innoTestClicked uses "status".
 */
fun TrackingEvent.Companion.profileTestCardSeen(
    name: TrackingEvent.InnoTestsName,
    status: TrackingEvent.InnoTestsStatus,
    eventScreen: String
): TrackingEvent = TrackingEvent(
    name = "profile_test_card_display",
    eventScreen = eventScreen,
    extra = mapOf(
        "test_name" to name.toString().lowercase(),
        "test_status" to status.toString().lowercase()
    )
)

/**
 * upload_status is a Boolean, true for success.
 */
fun TrackingEvent.Companion.resumeUploaded(
    isSuccess: Boolean,
    eventScreen: String
): TrackingEvent = TrackingEvent(
    name = "resume_upload",
    eventScreen = eventScreen,
    extra = mapOf("upload_status" to isSuccess)
)

fun TrackingEvent.Companion.shortlistOptin(
    isActive: Boolean,
    eventScreen: String
): TrackingEvent = TrackingEvent(
    name = "shortlist_optin",
    eventScreen = eventScreen,
    extra = mapOf("active" to isActive)
)

fun TrackingEvent.Companion.profilePictureAction(
    action: String,
    eventScreen: String
): TrackingEvent = TrackingEvent(
    name = "profile_picture_action",
    eventScreen = eventScreen,
    extra = mapOf("action" to action)
)
