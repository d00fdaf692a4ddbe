package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

/**
 * Holds no state: every method takes the Context it needs, so one instance can be shared across
 * screens. Nothing is cached here, and each call builds a new Localized.String and formats it
 * again.
 */
class Strings {

    /**
     * Strings without placeholders pass null as the argument map rather than an empty map. Every
     * argument-free method in this class follows the same shape.
     */
    fun experiences_contract_type_list_view_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experiences_contract_type_list_view_title,
                null
            )
        )
    }

    fun experiences_current_date_exp(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experiences_current_date_exp,
                null
            )
        )
    }

    fun experiences_field_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experiences_field_title,
                null
            )
        )
    }

    /**
     * Both dates arrive as ready-made text, so this class applies no date pattern and the caller
     * chooses it. The map keys are fixed string literals, independent of the parameter names.
     * Renaming a parameter leaves "start_date" and "end_date" unchanged, but editing a literal
     * changes what format receives.
     */
    fun experiences_start_end_date_formatting(context: Context, start_date: String, end_date: String): String {
        return format(
            context,
            Localized.String(
                R.string.experiences_start_end_date_formatting,
                mapOf(
                    "start_date" to start_date,
                    "end_date" to end_date
                )
            )
        )
    }

    fun experience_add_subtitle(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_add_subtitle,
                null
            )
        )
    }

    fun experience_add_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_add_title,
                null
            )
        )
    }

    fun experience_edit_company_placeholder(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_company_placeholder,
                null
            )
        )
    }

    fun experience_edit_contract_type_placeholder(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_contract_type_placeholder,
                null
            )
        )
    }

    fun experience_edit_current_job_switch(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_current_job_switch,
                null
            )
        )
    }

    fun experience_edit_delete_button(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_delete_button,
                null
            )
        )
    }

    fun experience_edit_delete_dialog_body(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_delete_dialog_body,
                null
            )
        )
    }

    fun experience_edit_delete_dialog_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_delete_dialog_title,
                null
            )
        )
    }

    fun experience_edit_dialog_confirm_button(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_dialog_confirm_button,
                null
            )
        )
    }

    fun experience_edit_end_date_placeholder(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_end_date_placeholder,
                null
            )
        )
    }

    fun experience_edit_header_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_header_title,
                null
            )
        )
    }

    fun experience_edit_location_placeholder(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_location_placeholder,
                null
            )
        )
    }

    fun experience_edit_role_placeholder(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_role_placeholder,
                null
            )
        )
    }

    fun experience_edit_start_date_placeholder(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.experience_edit_start_date_placeholder,
                null
            )
        )
    }

    fun expired_session_message(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.expired_session_message,
                null
            )
        )
    }

    fun expired_shortlist_subtitle(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.expired_shortlist_subtitle,
                null
            )
        )
    }

    fun expired_shortlist_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.expired_shortlist_title,
                null
            )
        )
    }

    fun feed_search_placeholder(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.feed_search_placeholder,
                null
            )
        )
    }

    fun feed_toolbar_subtitle(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.feed_toolbar_subtitle,
                null
            )
        )
    }

    fun file_download_error(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.file_download_error,
                null
            )
        )
    }

    fun file_download_progress(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.file_download_progress,
                null
            )
        )
    }

    fun file_download_success(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.file_download_success,
                null
            )
        )
    }

    /**
     * The key "filter_categorie_title" is passed exactly as written, matching the parameter
     * spelling. The result count is typed String, so a count of 12 must be passed as "12". This
     * method selects no plural form and does no number formatting.
     */
    fun filter_category_title_with_result(context: Context, filter_categorie_title: String, category_result_number: String): String {
        return format(
            context,
            Localized.String(
                R.string.filter_category_title_with_result,
                mapOf(
                    "filter_categorie_title" to filter_categorie_title,
                    "category_result_number" to category_result_number
                )
            )
        )
    }

    fun filter_exclusivity_facet_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.filter_exclusivity_facet_title,
                null
            )
        )
    }

    fun filter_general_section_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.filter_general_section_title,
                null
            )
        )
    }

    fun filter_partner_facet_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.filter_partner_facet_title,
                null
            )
        )
    }

    /**
     * A single named argument, passed to format under the key "uni_name".
     */
    fun filter_specialized_section_title(context: Context, uni_name: String): String {
        return format(
            context,
            Localized.String(
                R.string.filter_specialized_section_title,
                mapOf(
                    "uni_name" to uni_name
                )
            )
        )
    }

    fun home_delete_job_offer_onboarding_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_delete_job_offer_onboarding_title,
                null
            )
        )
    }

    fun home_delete_job_offer_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_delete_job_offer_title,
                null
            )
        )
    }

    fun home_end_feed_list_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_end_feed_list_description,
                null
            )
        )
    }

    fun home_end_feed_list_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_end_feed_list_title,
                null
            )
        )
    }

    fun home_job_ads_section_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_job_ads_section_title,
                null
            )
        )
    }

    fun home_save_job_offer_onboarding_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_save_job_offer_onboarding_title,
                null
            )
        )
    }

    fun home_save_job_offer_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_save_job_offer_title,
                null
            )
        )
    }

    /**
     * The count is typed String, so the caller converts it first: 3 shortlists is passed as "3".
     * Any plural wording is left to the resource and format, not to this method.
     */
    fun home_shortlists_section_title(context: Context, shortlists_number: String): String {
        return format(
            context,
            Localized.String(
                R.string.home_shortlists_section_title,
                mapOf(
                    "shortlists_number" to shortlists_number
                )
            )
        )
    }

    fun home_view_tutorial_profile_complete_empty_job_offers_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_complete_empty_job_offers_description,
                null
            )
        )
    }

    fun home_view_tutorial_profile_complete_filled_job_offers_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_complete_filled_job_offers_description,
                null
            )
        )
    }

    fun home_view_tutorial_profile_complete_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_complete_title,
                null
            )
        )
    }

    fun home_view_tutorial_profile_complete_with_shortlist_and_jobs_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_complete_with_shortlist_and_jobs_description,
                null
            )
        )
    }

    fun home_view_tutorial_profile_complete_with_shortlist_no_jobs_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_complete_with_shortlist_no_jobs_description,
                null
            )
        )
    }

    fun home_view_tutorial_profile_complete_with_shortlist_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_complete_with_shortlist_title,
                null
            )
        )
    }

    fun home_view_tutorial_profile_incomplete_empty_job_offers_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_incomplete_empty_job_offers_description,
                null
            )
        )
    }

    fun home_view_tutorial_profile_incomplete_filled_job_offers_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_incomplete_filled_job_offers_description,
                null
            )
        )
    }

    fun home_view_tutorial_profile_incomplete_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.home_view_tutorial_profile_incomplete_title,
                null
            )
        )
    }

    fun inno_test_freya_test_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.inno_test_freya_test_description,
                null
            )
        )
    }

    fun inno_test_freya_test_name(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.inno_test_freya_test_name,
                null
            )
        )
    }

    fun inno_test_freya_test_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.inno_test_freya_test_title,
                null
            )
        )
    }

    fun inno_test_marco_test_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.inno_test_marco_test_description,
                null
            )
        )
    }

    fun inno_test_marco_test_name(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.inno_test_marco_test_name,
                null
            )
        )
    }

    fun inno_test_marco_test_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.inno_test_marco_test_title,
                null
            )
        )
    }

    fun event_detail_details_registered(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registered,
                null
            )
        )
    }

    fun event_detail_details_registration_not_completed(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_not_completed,
                null
            )
        )
    }

    fun event_detail_details_registration_not_completed_explanation(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_not_completed_explanation,
                null
            )
        )
    }

    /**
     * Shares the key "duration" with the "opened" variant below. Callers can therefore build the
     * duration text once and pass it to whichever of the two applies.
     */
    fun event_detail_details_registration_not_opened_formatted(context: Context, duration: String): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_not_opened_formatted,
                mapOf(
                    "duration" to duration
                )
            )
        )
    }

    /**
     * Takes the same "duration" argument as the "not opened" variant above. Only the resource id
     * differs between the two.
     */
    fun event_detail_details_registration_opened_formatted(context: Context, duration: String): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_opened_formatted,
                mapOf(
                    "duration" to duration
                )
            )
        )
    }

    fun event_detail_details_registration_pending_list(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_pending_list,
                null
            )
        )
    }

    fun event_detail_details_registration_pending_validation(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_pending_validation,
                null
            )
        )
    }

    fun event_detail_details_registration_refused(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_refused,
                null
            )
        )
    }

    fun event_detail_details_registration_refused_explanation(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_refused_explanation,
                null
            )
        )
    }

    fun event_detail_details_registration_unauthorized(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_registration_unauthorized,
                null
            )
        )
    }

    fun event_detail_details_section_room_key(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_section_room_key,
                null
            )
        )
    }

    fun event_detail_details_section_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_details_section_title,
                null
            )
        )
    }

    fun event_detail_organizer_section_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_detail_organizer_section_title,
                null
            )
        )
    }

    /**
     * The remaining time arrives already formatted as text under the key "time". This method does
     * not compute or round it.
     */
    fun event_in_progress_end_in(context: Context, time: String): String {
        return format(
            context,
            Localized.String(
                R.string.event_in_progress_end_in,
                mapOf(
                    "time" to time
                )
            )
        )
    }

    /**
     * number_of_events is text, so 7 events is passed as "7". The pinned-events title below uses
     * the same key, so one converted value can feed both headers.
     */
    fun event_list_view_section_events_title(context: Context, number_of_events: String): String {
        return format(
            context,
            Localized.String(
                R.string.event_list_view_section_events_title,
                mapOf(
                    "number_of_events" to number_of_events
                )
            )
        )
    }

    /**
     * Uses the same "number_of_events" key as the section title above. The count passed here is
     * whatever the caller counted for the pinned list.
     */
    fun event_list_view_section_pinned_events_title(context: Context, number_of_events: String): String {
        return format(
            context,
            Localized.String(
                R.string.event_list_view_section_pinned_events_title,
                mapOf(
                    "number_of_events" to number_of_events
                )
            )
        )
    }

    /**
     * The placeholder key is the generic "value". Whatever the caller passes, for example "25", is
     * forwarded unchanged under that key.
     */
    fun event_registered_students(context: Context, value: String): String {
        return format(
            context,
            Localized.String(
                R.string.event_registered_students,
                mapOf(
                    "value" to value
                )
            )
        )
    }

    fun event_registration_close(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.event_registration_close,
                null
            )
        )
    }

    /**
     * Three named arguments go in one map. mapOf keeps insertion order, but each value travels
     * with its own key, so entries are told apart by name rather than position. The date and both
     * times are already formatted text when they arrive.
     */
    fun event_single_date_formatted(context: Context, start_date: String, start_time: String, end_time: String): String {
        return format(
            context,
            Localized.String(
                R.string.event_single_date_formatted,
                mapOf(
                    "start_date" to start_date,
                    "start_time" to start_time,
                    "end_time" to end_time
                )
            )
        )
    }

}
