/*
 * Defines the profile-area analytics events as a sealed hierarchy of `AnalyticsEvent`, with one
 * subtype per event. The `version`, `name`, `needContext`, `needSchoolId` and `data` getters each
 * use one exhaustive `when` over the subtypes to supply that property. Adding a subtype therefore
 * forces a new branch in every one of these `when` expressions. `SearchCriteriaAdded` lives inside
 * its builder, and callers get an instance from `build()`, which returns null when the input is
 * incomplete.
 */
package com.zenterel.analytics.events

import com.zenterel.analytics.legacy.events.AnalyticsEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

sealed class ProfileActionEvents : AnalyticsEvent {
    object ProfileEdited : ProfileActionEvents()
    data class ResumeUploaded(val success: Boolean) : ProfileActionEvents()
    object LanguageAdded : ProfileActionEvents()
    object DeleteAccount : ProfileActionEvents()
    /**
     * The payload sends `optIn` as a JSON boolean under `opt_in`, and the event is named
     * `adjust_opt_in`.
     */
    data class AdjsutOptIn(val optIn: Boolean) : ProfileActionEvents()
    /**
     * `optIn` goes out as a JSON boolean under the key `answer`, and `context` is sent exactly as
     * given, without the lowercasing applied to the enum-based events.
     */
    data class JobAlertSubscription(val optIn: Boolean, val context: String) : ProfileActionEvents()
    object SaveSearchCriteriaDisplay : ProfileActionEvents()
    object UploadResumeEmailClicked : ProfileActionEvents()
    object UploadResumePhoneClicked : ProfileActionEvents()
    object EmptySavedSearchCriteriaClick : ProfileActionEvents()

    /**
     * Both fields start as null, and each setter returns the builder itself, so calls can be
     * chained before `build()`.
     */
    class SearchCriteriaAddedBuilder {
        private var criteriaName: String? = null
        private var context: String? = null

        fun setCriteriaName(criteriaName: String?) = apply { this.criteriaName = criteriaName }

        fun setContext(context: String?) = apply { this.context = context }

        /**
         * Yields null when either field is null or empty, or when `context` is the literal text
         * `{screenOrigin}`. For example,
         * `setCriteriaName("a").setContext("{screenOrigin}").build()` returns null, while
         * `setCriteriaName("a").setContext("profile")` returns an event. The `!!` below follow
         * that check, so they only run on non-empty values.
         */
        fun build(): SearchCriteriaAdded? {
            @Suppress("UNNECESSARY_SAFE_CALL", "SENSELESS_COMPARISON")
            return if (criteriaName.isNullOrEmpty() || context.isNullOrEmpty() || context == "{screenOrigin}") {
                null
            } else {
                SearchCriteriaAdded(criteriaName = criteriaName!!, context = context!!)
            }
        }

        /**
         * This is the only subtype whose `version` is `v2`. Its two strings are written unchanged
         * to `criteria_name` and `context`.
         */
        data class SearchCriteriaAdded(val criteriaName: String, val context: String) : ProfileActionEvents()
    }

    /**
     * `choice` is written in list order as a JSON array. An empty list gives an empty array, and
     * duplicates are kept.
     */
    data class UniversalJourneyChoice(
        val choice: List<Choice>,
        val context: Context,
    ) : ProfileActionEvents() {
        enum class Choice {
            KNOW_YOURSELF,
            EXPLORE_MARKET,
            CREATE_OPPORTUNITIES,
        }

        enum class Context {
            ONBOARDING,
            PROFILE,
        }
    }

    /**
     * Its nested enums are separate types from the same-named enums in `ProfileTestCardSeen`, so
     * values from one can't be passed to the other without mapping.
     */
    data class InnoTestClicked(
        val context: Context,
        val testName: TestName,
        val status: Status,
    ) : ProfileActionEvents() {
        enum class Context {
            PROFILE,
            FEED,
        }

        enum class TestName {
            FREYA,
            MARCO,
        }

        enum class Status {
            TEST,
            RESULTS,
        }
    }

    data class ProfileTestCardSeen(
        val testName: TestName,
        val status: Status,
    ) : ProfileActionEvents() {
        enum class TestName {
            FREYA,
            MARCO,
        }

        enum class Status {
            TEST,
            RESULTS,
        }
    }

    /**
     * Every subtype reports `v1` except `SearchCriteriaAdded`, which reports `v2`.
     */
    override val version: String
        get() = when (this) {
            is ProfileEdited,
            is ResumeUploaded,
            is LanguageAdded,
            is DeleteAccount,
            is AdjsutOptIn,
            is JobAlertSubscription,
            is SaveSearchCriteriaDisplay,
            is UploadResumeEmailClicked,
            is UploadResumePhoneClicked,
            is EmptySavedSearchCriteriaClick,
            is UniversalJourneyChoice,
            is InnoTestClicked,
            is ProfileTestCardSeen,
            -> "v1"

            is SearchCriteriaAddedBuilder.SearchCriteriaAdded,
            -> "v2"
        }

    /**
     * This is the same constant for every subtype.
     */
    override val service: String
        get() = "mobile"

    override val name: String
        get() = when (this) {
            is ProfileEdited -> "main_info_profile_edited"
            is ResumeUploaded -> "cv_upload_status"
            is LanguageAdded -> "new_language_successfully_added"
            is SearchCriteriaAddedBuilder.SearchCriteriaAdded -> "search_criteria_added"
            is DeleteAccount -> "delete_account"
            is AdjsutOptIn -> "adjust_opt_in"
            is JobAlertSubscription -> "job_alert_subscription"
            is SaveSearchCriteriaDisplay -> "save_search_criteria_display"
            is UploadResumeEmailClicked -> "send_cv_reminder_click"
            is UploadResumePhoneClicked -> "cv_upload_button_click"
            is EmptySavedSearchCriteriaClick -> "empty_saved_search_criteria_click"
            is UniversalJourneyChoice -> "universal_journey_choice"
            is InnoTestClicked -> "inno_test_clicked"
            is ProfileTestCardSeen -> "profile_test_card_display"
        }

    /**
     * This is true for every subtype. A new subtype still needs its own entry here to keep the
     * `when` exhaustive.
     */
    override val needContext: Boolean
        get() = when (this) {
            is ProfileEdited,
            is ResumeUploaded,
            is LanguageAdded,
            is SearchCriteriaAddedBuilder.SearchCriteriaAdded,
            is DeleteAccount,
            is AdjsutOptIn,
            is JobAlertSubscription,
            is SaveSearchCriteriaDisplay,
            is UploadResumeEmailClicked,
            is UploadResumePhoneClicked,
            is EmptySavedSearchCriteriaClick,
            is UniversalJourneyChoice,
            is InnoTestClicked,
            is ProfileTestCardSeen,
            -> true
        }

    /**
     * As with `needContext`, every subtype currently returns true.
     */
    override val needSchoolId: Boolean
        get() = when (this) {
            is ProfileEdited,
            is ResumeUploaded,
            is LanguageAdded,
            is SearchCriteriaAddedBuilder.SearchCriteriaAdded,
            is DeleteAccount,
            is AdjsutOptIn,
            is JobAlertSubscription,
            is SaveSearchCriteriaDisplay,
            is UploadResumeEmailClicked,
            is UploadResumePhoneClicked,
            is EmptySavedSearchCriteriaClick,
            is UniversalJourneyChoice,
            is InnoTestClicked,
            is ProfileTestCardSeen,
            -> true
        }

    /**
     * Events with no fields send an empty object. Enum values are sent as their lowercased
     * constant names, so `KNOW_YOURSELF` becomes `"know_yourself"`, and renaming a constant
     * changes the value sent.
     */
    override val data: JsonObject
        get() = when (this) {
            is ProfileEdited -> buildJsonObject {}

            is ResumeUploaded -> buildJsonObject {
                // The boolean is mapped to the strings `success` or `failure` rather than sent as
                // a JSON boolean.
                put("status", if (success) "success" else "failure")
            }

            is LanguageAdded -> buildJsonObject {}

            is SearchCriteriaAddedBuilder.SearchCriteriaAdded -> buildJsonObject {
                put("criteria_name", criteriaName)
                put("context", context)
            }

            is DeleteAccount -> buildJsonObject {}

            is AdjsutOptIn -> buildJsonObject {
                put("opt_in", optIn)
            }

            is JobAlertSubscription -> buildJsonObject {
                put("answer", optIn)
                put("context", context)
            }

            is SaveSearchCriteriaDisplay -> buildJsonObject {}

            is UploadResumeEmailClicked -> buildJsonObject {}

            is UploadResumePhoneClicked -> buildJsonObject {}

            is EmptySavedSearchCriteriaClick -> buildJsonObject {}

            is UniversalJourneyChoice -> buildJsonObject {
                // Each `Choice` is lowercased the same way as the single-value enums, for example
                // `[EXPLORE_MARKET, CREATE_OPPORTUNITIES]` becomes
                // `["explore_market","create_opportunities"]`.
                putJsonArray("choice") {
                    choice.forEach { add(it.toString().lowercase()) }
                }
                put("context", context.toString().lowercase())
            }

            is InnoTestClicked -> buildJsonObject {
                put("context", context.toString().lowercase())
                put("test_name", testName.toString().lowercase())
                put("status", status.toString().lowercase())
            }

            is ProfileTestCardSeen -> buildJsonObject {
                // Unlike `InnoTestClicked`, this payload carries no `context` key, only
                // `test_name` and `status`.
                put("test_name", testName.toString().lowercase())
                put("status", status.toString().lowercase())
            }
        }
}
