package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

// Accessors that resolve localized UI strings by passing a string resource to the shared formatter.
class Strings {

    /**
     * Every accessor takes the Context on each call, and the class holds no fields, so instances
     * keep no state and any instance gives the same result. An accessor with no placeholder value
     * passes null for args rather than an empty map.
     */
    fun button_update_now_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.button_update_now_title,
            args = null
        )
    )

    /**
     * The date arrives as an already formatted String and goes to format unchanged under the key
     * "date". Any locale or date-pattern handling has to happen in the caller.
     */
    fun card_job_applied_date_title(context: Context, date: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_job_applied_date_title,
            args = mapOf("date" to date)
        )
    )

    fun card_reminder_swipe_description(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_reminder_swipe_description,
            args = null
        )
    )

    fun card_reminder_swipe_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_reminder_swipe_title,
            args = null
        )
    )

    /**
     * This uses the same "date" key as the applied-date accessor for job cards, but it points at a
     * different resource id. The two can therefore be worded differently per locale while callers
     * pass the same kind of value.
     */
    fun card_shortlist_applied_date_title(context: Context, date: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_shortlist_applied_date_title,
            args = mapOf("date" to date)
        )
    )

    /**
     * The function name and the resource id are spelled identically. R.string field names are
     * generated from the resource names, so renaming the string resource requires updating this
     * reference to match.
     */
    fun card_tuto_swipe_accessibility_explaination(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_accessibility_explaination,
            args = null
        )
    )

    fun card_tuto_swipe_body(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_body,
            args = null
        )
    )

    fun card_tuto_swipe_delete_text(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_delete_text,
            args = null
        )
    )

    fun card_tuto_swipe_save_text(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_save_text,
            args = null
        )
    )

    fun card_tuto_swipe_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_title,
            args = null
        )
    )

    fun confirm_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.confirm_button_title,
            args = null
        )
    )

    fun consent_settings_view_section_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.consent_settings_view_section_title,
            args = null
        )
    )

    fun contract_type_search_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.contract_type_search_view_title,
            args = null
        )
    )

    fun cookies_preferences_textview(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.cookies_preferences_textview,
            args = null
        )
    )

    fun cookie_detail_policy_textview(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.cookie_detail_policy_textview,
            args = null
        )
    )

    fun country_picker_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.country_picker_title,
            args = null
        )
    )

    fun cover_letter_preview_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.cover_letter_preview_view_title,
            args = null
        )
    )

    fun cv_field_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.cv_field_title,
            args = null
        )
    )

    /**
     * The body, delete-button and title strings for the delete-account pop-up are three
     * independent resource ids. Each one is resolved separately, with no arguments.
     */
    fun delete_account_confirmation_pop_up_body(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_account_confirmation_pop_up_body,
            args = null
        )
    )

    fun delete_account_confirmation_pop_up_delete_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_account_confirmation_pop_up_delete_button_title,
            args = null
        )
    )

    fun delete_account_confirmation_pop_up_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_account_confirmation_pop_up_title,
            args = null
        )
    )

    fun delete_language_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_language_button_title,
            args = null
        )
    )

    fun delete_location_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_location_button_title,
            args = null
        )
    )

    /**
     * The button, description and title for the deprecated screen each resolve their own resource
     * and take no placeholder values.
     */
    fun deprecated_screen_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.deprecated_screen_button_title,
            args = null
        )
    )

    fun deprecated_screen_description(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.deprecated_screen_description,
            args = null
        )
    )

    fun deprecated_screen_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.deprecated_screen_title,
            args = null
        )
    )

    fun deselect_all_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.deselect_all_button_title,
            args = null
        )
    )

    fun done_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.done_button_title,
            args = null
        )
    )

    fun edit_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_button_title,
            args = null
        )
    )

    fun edit_language_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_language_view_title,
            args = null
        )
    )

    fun edit_location_item_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_location_item_title,
            args = null
        )
    )

    fun edit_location_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_location_view_title,
            args = null
        )
    )

    fun edit_profile_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_button_title,
            args = null
        )
    )

    fun edit_profile_courses_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_courses_placeholder,
            args = null
        )
    )

    fun edit_profile_empty_goal_subtitle(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_empty_goal_subtitle,
            args = null
        )
    )

    fun edit_profile_empty_goal_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_empty_goal_title,
            args = null
        )
    )

    fun edit_profile_first_name_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_first_name_placeholder,
            args = null
        )
    )

    fun edit_profile_goal_section_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_goal_section_title,
            args = null
        )
    )

    fun edit_profile_graduation_year_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_graduation_year_placeholder,
            args = null
        )
    )

    fun edit_profile_last_name_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_last_name_placeholder,
            args = null
        )
    )

    fun edit_profile_school_country_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_school_country_placeholder,
            args = null
        )
    )

    fun edit_profile_school_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_school_placeholder,
            args = null
        )
    )

    fun edit_profile_study_level_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_study_level_placeholder,
            args = null
        )
    )

    fun edit_profile_success_message(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_success_message,
            args = null
        )
    )

    fun edit_profile_universal_journey_explore_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_universal_journey_explore_title,
            args = null
        )
    )

    fun edit_profile_universal_journey_job_search_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_universal_journey_job_search_title,
            args = null
        )
    )

    fun edit_profile_universal_journey_know_yourself_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_universal_journey_know_yourself_title,
            args = null
        )
    )

    fun edit_profile_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_view_title,
            args = null
        )
    )

    fun enable_notification_view_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_button_title,
            args = null
        )
    )

    /**
     * The subtitle accessors are declared in alphabetical order (one, three, two). Declaration
     * order here says nothing about the order in which the subtitles appear on screen.
     */
    fun enable_notification_view_subtitle_one(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_subtitle_one,
            args = null
        )
    )

    fun enable_notification_view_subtitle_three(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_subtitle_three,
            args = null
        )
    )

    fun enable_notification_view_subtitle_two(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_subtitle_two,
            args = null
        )
    )

    fun enable_notification_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_title,
            args = null
        )
    )

    /**
     * school_name is the only placeholder value and is passed under the key "school_name". The
     * non-featuring title and message accessors below take no arguments.
     */
    fun enhanced_school_explanation_featuring_title(context: Context, school_name: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enhanced_school_explanation_featuring_title,
            args = mapOf("school_name" to school_name)
        )
    )

    fun enhanced_school_explanation_message(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enhanced_school_explanation_message,
            args = null
        )
    )

    fun enhanced_school_explanation_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enhanced_school_explanation_title,
            args = null
        )
    )

    fun error_when_adding_resume_with_password(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.error_when_adding_resume_with_password,
            args = null
        )
    )

    fun events_list_view_empty_subtitle(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.events_list_view_empty_subtitle,
            args = null
        )
    )

    fun events_list_view_empty_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.events_list_view_empty_title,
            args = null
        )
    )

    /**
     * This is a fixed status label with no placeholder. The other status accessors that show a
     * remaining time take a time_left argument instead.
     */
    fun event_card_status_full(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_full,
            args = null
        )
    )

    /**
     * time_left is free text supplied by the caller. Nothing here computes or validates the
     * remaining duration. The same key name is shared by the registration-coming and starts-in
     * accessors.
     */
    fun event_card_status_in_progress_formatted(context: Context, time_left: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_in_progress_formatted,
            args = mapOf("time_left" to time_left)
        )
    )

    fun event_card_status_registered(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_registered,
            args = null
        )
    )

    fun event_card_status_registration_closed(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_registration_closed,
            args = null
        )
    )

    /**
     * This uses the same "time_left" key as the in-progress and starts-in accessors. A caller can
     * reuse one formatted duration across all three statuses, and only the resource id differs.
     */
    fun event_card_status_registration_coming_formatted(context: Context, time_left: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_registration_coming_formatted,
            args = mapOf("time_left" to time_left)
        )
    )

    /**
     * This is the third accessor taking "time_left". The value is passed through as given, so an
     * empty string reaches format as an empty string.
     */
    fun event_card_status_starts_in_formatted(context: Context, time_left: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_starts_in_formatted,
            args = mapOf("time_left" to time_left)
        )
    )

    /**
     * Takes four separate values under four named keys, so they do not depend on the order of the
     * map entries. The start values and end values are not checked against each other here.
     * Passing them in the wrong parameter slots would still compile, because all four are Strings.
     */
    fun event_dates_formatted_range(context: Context, start_date: String, start_time: String, end_date: String, end_time: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_dates_formatted_range,
            args = mapOf("start_date" to start_date, "start_time" to start_time, "end_date" to end_date, "end_time" to end_time)
        )
    )

    /**
     * The count is typed as String, not Int, so the caller decides how the number is rendered.
     * Nothing here picks a plural form from it. Whatever text is passed is what gets substituted
     * under "number".
     */
    fun event_detail_attending_company_section_see_more_button_title(context: Context, number: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_attending_company_section_see_more_button_title,
            args = mapOf("number" to number)
        )
    )

    fun event_detail_attending_company_section_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_attending_company_section_title,
            args = null
        )
    )

    fun event_detail_button_join_event_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_join_event_title,
            args = null
        )
    )

    fun event_detail_button_manage_slot_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_manage_slot_title,
            args = null
        )
    )

    fun event_detail_button_register_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_register_title,
            args = null
        )
    )

    fun event_detail_button_unregister_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_unregister_title,
            args = null
        )
    )

    fun event_detail_button_waiting_list_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_waiting_list_title,
            args = null
        )
    )

    fun event_detail_description_section_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_description_section_title,
            args = null
        )
    )

    fun event_detail_details_event_full(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_details_event_full,
            args = null
        )
    )

    /**
     * This explanation and the pending-validation one are separate resources with no arguments.
     * Choosing which one to show is left to the caller.
     */
    fun event_detail_details_not_unregistrable_explanation(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_details_not_unregistrable_explanation,
            args = null
        )
    )

    fun event_detail_details_pending_validation_explanation(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_details_pending_validation_explanation,
            args = null
        )
    )

    /**
     * The spelling here must match the generated R.string field exactly. A change to the resource
     * name breaks compilation at this line until both are updated together.
     */
    fun event_detail_details_registeration_closed(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_details_registeration_closed,
            args = null
        )
    )

}
