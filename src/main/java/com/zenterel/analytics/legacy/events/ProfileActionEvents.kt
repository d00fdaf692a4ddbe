/*
 * Defines the profile analytics events as a sealed hierarchy. Three `when` expressions over the
 * receiver give each event its name, version and JSON payload. Every event reports that it needs a
 * school id and a context, and targets the "mobile" service. The search-criteria event comes with
 * a nested builder that returns null rather than an event when its inputs are incomplete. It is
 * also the only event that reports version "v2".
 */
package com.zenterel.analytics.legacy.events

import com.zenterel.analytics.events.TrackingEvent
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class ProfileActionEvents : AnalyticsEvent {

    data class ResumeUploaded(val success: Boolean): ProfileActionEvents()
    object LanguageAdded: ProfileActionEvents()
    object ProfileEdited: ProfileActionEvents()
    object DeleteAccount: ProfileActionEvents()
    object UploadResumePhoneClicked: ProfileActionEvents()
    object UploadResumeEmailClicked: ProfileActionEvents()
    /**
     * The payload carries `optIn` under the key "opt_in".
     */
    data class AdjsutOptIn(val optIn: Boolean): ProfileActionEvents()
    /**
     * `optIn` is sent under the key "answer", next to the free-text `context`.
     */
    data class JobAlertSubscription(val optIn: Boolean, val context: String): ProfileActionEvents()
    object SaveSearchCriteriaDisplay: ProfileActionEvents()
    object EmptySavedSearchCriteriaClick: ProfileActionEvents()
    /**
     * Both enum values are sent as the lowercase form of their `toString()`.
     */
    data class InnoTestClicked(val context: String, val testName: TrackingEvent.InnoTestsName, val status: TrackingEvent.InnoTestsStatus) : ProfileActionEvents()
    /**
     * The payload sends each enum constant in lowercase, for example FREYA with TEST becomes
     * "freya" and "test".
     */
    data class ProfileTestCardSeen(val testName: TestName, val status: Status) : ProfileActionEvents() {

        enum class TestName {
            FREYA,
            MARCO
        }
        enum class Status {
            TEST,
            RESULTS
        }
    }

    /**
     * The `when` has no else branch, so it stays exhaustive only while every subclass, including
     * the one nested in the builder, has a branch. Adding a subtype without a branch stops
     * compilation.
     */
    override val name: String
        get() = when(this) {
            is ResumeUploaded -> "cv_upload_status"
            is SearchCriteriaAddedBuilder.SearchCriteriaAdded -> "search_criteria_added"
            LanguageAdded -> "new_language_successfully_added"
            ProfileEdited -> "main_info_profile_edited"
            DeleteAccount -> "delete_account"
            is AdjsutOptIn -> "adjust_opt_in"
            is JobAlertSubscription -> "job_alert_subscription"
            UploadResumeEmailClicked -> "send_cv_reminder_click"
            UploadResumePhoneClicked -> "cv_upload_button_click"
            SaveSearchCriteriaDisplay -> "save_search_criteria_display"
            EmptySavedSearchCriteriaClick -> "empty_saved_search_criteria_click"
            is InnoTestClicked -> "inno_test_clicked"
            is ProfileTestCardSeen -> "profile_test_card_display"
        }

    override val version: String
        get() =
            when(this) {
            is SearchCriteriaAddedBuilder.SearchCriteriaAdded -> "v2"
            else -> "v1"
        }

    /**
     * Events without fields all share one branch that yields an empty JSON object, never null.
     */
    override val data: JsonObject
        get() {
            return when (this) {
                is ResumeUploaded -> buildJsonObject {
                    // The boolean is sent as text, so true becomes "success" and false becomes
                    // "failure".
                    put("status", if (success) "success" else "failure")
                }
                is SearchCriteriaAddedBuilder.SearchCriteriaAdded -> buildJsonObject {
                    put("criteria_name", criteriaName)
                    put("context", context)
                }
                DeleteAccount,
                LanguageAdded,
                ProfileEdited,
                UploadResumeEmailClicked,
                SaveSearchCriteriaDisplay,
                EmptySavedSearchCriteriaClick,
                UploadResumePhoneClicked -> buildJsonObject {  }
                is AdjsutOptIn -> buildJsonObject {
                    put("opt_in", optIn)
                }
                is JobAlertSubscription -> buildJsonObject {
                    put("answer", optIn)
                    put("context", context)
                }
                is InnoTestClicked -> buildJsonObject {
                    put("context", context)
                    put("test_name", testName.toString().lowercase(Locale.ROOT))
                    put("status", status.toString().lowercase(Locale.ROOT))
                }
                is ProfileTestCardSeen -> buildJsonObject {
                    // `Locale.ROOT` keeps lowercasing independent of the device locale, so keys do
                    // not change under Turkish-style casing rules.
                    put("test_name", testName.toString().lowercase(Locale.ROOT))
                    put("status", status.toString().lowercase(Locale.ROOT))
                }
            }
        }

    override val needSchoolId: Boolean
        get() = true

    override val needContext: Boolean
        get() = true

    override val service: String
        get() = "mobile"

    /**
     * The setters accept null and return the builder itself, so calls can be chained before
     * `build()`.
     */
    class SearchCriteriaAddedBuilder() {
        private var criteriaName: String? = null
        private var context: String? = null

        fun setCriteriaName(criteriaName: String?) = apply { this.criteriaName = criteriaName }
        fun setContext(context: String?) = apply { this.context = context }

        fun build(): SearchCriteriaAdded? {
            // Copying the mutable fields into locals lets the null checks below smart-cast them to
            // non-null `String`.
            val criteriaName = criteriaName
            val context = context
            // No event when a value is missing or the context placeholder was never filled in
            if (criteriaName.isNullOrEmpty() || context.isNullOrEmpty() || context == "{screenOrigin}") return null

            return SearchCriteriaAdded(
                criteriaName = criteriaName,
                context = context
            )
        }

        /**
         * Although it is declared inside the builder, this class still extends the sealed parent,
         * which is why the parent's `when` branches name it by its qualified path.
         */
        data class SearchCriteriaAdded(val criteriaName: String, val context: String): ProfileActionEvents()
    }
}
