package com.zenterel.core.localizations

import android.content.Context

import com.zenterel.core.R

/**
 * Each method resolves one R entry against the Context it is given and returns the result of
 * context.format. The class holds no fields, so one instance can serve any number of contexts.
 */
class Strings {

    fun search_event_placeholder(context: Context): String {
        // Passing null means this entry is formatted with no named values. Entries that need
        // values pass a map instead, as search_main_job_match_count and
        // settings_email_not_configured_error_message do.
        return context.format(Localized.String(R.string.search_event_placeholder, null))
    }

    fun search_filters_list_business_type_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_business_type_item, null))
    }

    fun search_filters_list_company_sector_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_company_sector_item, null))
    }

    fun search_filters_list_contract_duration_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_contract_duration_item, null))
    }

    fun search_filters_list_contract_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_contract_item, null))
    }

    fun search_filters_list_easy_apply_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_easy_apply_item, null))
    }

    fun search_filters_list_job_category_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_job_category_item, null))
    }

    fun search_filters_list_language_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_language_item, null))
    }

    fun search_filters_list_loading_error_message(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_loading_error_message, null))
    }

    fun search_filters_list_localisation_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_localisation_item, null))
    }

    fun search_filters_list_see_results_button_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_see_results_button_title, null))
    }

    fun search_filters_list_start_date_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_start_date_item, null))
    }

    fun search_filters_list_study_level_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_study_level_item, null))
    }

    fun search_filters_list_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_view_title, null))
    }

    fun search_filter_add_location_placeholder(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_add_location_placeholder, null))
    }

    fun search_filter_business_type_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_business_type_view_title, null))
    }

    fun search_filter_company_sector_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_company_sector_view_title, null))
    }

    fun search_filter_contract_duration_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_contract_duration_view_title, null))
    }

    fun search_filter_contract_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_contract_view_title, null))
    }

    fun search_filter_edit_location_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_edit_location_view_title, null))
    }

    fun search_filter_job_category_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_job_category_view_title, null))
    }

    fun search_filter_language_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_language_view_title, null))
    }

    /**
     * R.string.search_filter_list_business_type_item is a different id from
     * R.string.search_filters_list_business_type_item read earlier. The names differ only by the
     * "s" in filters, and each method reads only its own entry.
     */
    fun search_filter_list_business_type_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_list_business_type_item, null))
    }

    fun search_filter_location_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_location_view_title, null))
    }

    fun search_filter_sort_by_relevance_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_sort_by_relevance_title, null))
    }

    fun search_filter_sort_by_time_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_sort_by_time_title, null))
    }

    fun search_filter_sort_by_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_sort_by_title, null))
    }

    fun search_filter_start_date_asap_item_text(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_start_date_asap_item_text, null))
    }

    fun search_filter_start_date_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_start_date_view_title, null))
    }

    fun search_filter_study_level_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_study_level_view_title, null))
    }

    fun search_language_placeholder(context: Context): String {
        return context.format(Localized.String(R.string.search_language_placeholder, null))
    }

    fun search_language_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_language_view_title, null))
    }

    fun search_location_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_location_view_title, null))
    }

    fun search_main_advanced_search_button_title(context: Context): String {
        return context.format(Localized.String(R.string.search_main_advanced_search_button_title, null))
    }

    fun search_main_empty_list_body_text(context: Context): String {
        return context.format(Localized.String(R.string.search_main_empty_list_body_text, null))
    }

    fun search_main_empty_list_header_text(context: Context): String {
        return context.format(Localized.String(R.string.search_main_empty_list_header_text, null))
    }

    /**
     * The count goes in twice: as the Int beside the R.plurals id, and as its decimal string under
     * the key "jobs_count" (3 becomes "3"). Both come from the same parameter here, so the two
     * cannot disagree. Keep it that way if the call is changed.
     */
    fun search_main_job_match_count(context: Context, jobs_count: Int): String {
        return context.format(Localized.Plural(R.plurals.search_main_job_match_count, jobs_count, mapOf(
            "jobs_count" to jobs_count.toString(),
        )))
    }

    fun search_main_placeholder(context: Context): String {
        return context.format(Localized.String(R.string.search_main_placeholder, null))
    }

    fun search_save_criteria_disabled_card_subtitle(context: Context): String {
        return context.format(Localized.String(R.string.search_save_criteria_disabled_card_subtitle, null))
    }

    fun search_save_criteria_disabled_card_title(context: Context): String {
        return context.format(Localized.String(R.string.search_save_criteria_disabled_card_title, null))
    }

    fun search_save_criteria_enabled_card_button_title(context: Context): String {
        return context.format(Localized.String(R.string.search_save_criteria_enabled_card_button_title, null))
    }

    fun search_save_criteria_enabled_card_subtitle(context: Context): String {
        return context.format(Localized.String(R.string.search_save_criteria_enabled_card_subtitle, null))
    }

    fun search_save_criteria_enabled_card_title(context: Context): String {
        return context.format(Localized.String(R.string.search_save_criteria_enabled_card_title, null))
    }

    fun select_all_button_title(context: Context): String {
        return context.format(Localized.String(R.string.select_all_button_title, null))
    }

    fun settings_communications_job_alert_description(context: Context): String {
        return context.format(Localized.String(R.string.settings_communications_job_alert_description, null))
    }

    fun settings_communications_job_alert_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_communications_job_alert_title, null))
    }

    fun settings_communications_screen_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_communications_screen_title, null))
    }

    fun settings_confidentiality_policy_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_confidentiality_policy_title, null))
    }

    fun settings_contact_us_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_contact_us_title, null))
    }

    fun settings_delete_account_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_delete_account_title, null))
    }

    /**
     * The email is passed as given, with no trimming or checks, under the literal key "email". An
     * empty string is passed through as an empty value.
     */
    fun settings_email_not_configured_error_message(context: Context, email: String): String {
        return context.format(Localized.String(R.string.settings_email_not_configured_error_message, mapOf(
            "email" to email,
        )))
    }

    fun settings_log_out_button_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_log_out_button_title, null))
    }

    fun settings_notifications_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_notifications_title, null))
    }

    fun settings_terms_of_use_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_terms_of_use_title, null))
    }

    fun settings_view_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_view_title, null))
    }

    fun shortlistable_congratulation_view_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_body, null))
    }

    fun shortlistable_congratulation_view_cards_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_cards_title, null))
    }

    fun shortlistable_congratulation_view_first_card_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_first_card_body, null))
    }

    fun shortlistable_congratulation_view_first_card_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_first_card_title, null))
    }

    fun shortlistable_congratulation_view_second_card_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_second_card_body, null))
    }

    fun shortlistable_congratulation_view_second_card_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_second_card_title, null))
    }

    fun shortlistable_congratulation_view_third_card_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_third_card_body, null))
    }

    fun shortlistable_congratulation_view_third_card_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_third_card_title, null))
    }

    /**
     * The key is the literal "userName", with this exact casing, unlike the snake_case key
     * "jobs_count" above. Renaming the parameter does not change the key, but changing the key
     * string does.
     */
    fun shortlistable_congratulation_view_title(context: Context, userName: String): String {
        return context.format(Localized.String(R.string.shortlistable_congratulation_view_title, mapOf(
            "userName" to userName,
        )))
    }

    fun shortlistable_home_card_button_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_home_card_button_title, null))
    }

    fun shortlistable_home_card_text(context: Context): String {
        return context.format(Localized.String(R.string.shortlistable_home_card_text, null))
    }

    /**
     * date arrives as a String, not a date type. Whatever formatting the date needs has already
     * happened before this call, and the text is passed unchanged under the key "date".
     */
    fun shortlist_details_already_applied_description_with_date_title(context: Context, date: String): String {
        return context.format(Localized.String(R.string.shortlist_details_already_applied_description_with_date_title, mapOf(
            "date" to date,
        )))
    }

    fun shortlist_disabled_view_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_disabled_view_body, null))
    }

    fun shortlist_disabled_view_more_info_button_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_disabled_view_more_info_button_title, null))
    }

    fun shortlist_disabled_view_switch_text(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_disabled_view_switch_text, null))
    }

    fun shortlist_disabled_view_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_disabled_view_title, null))
    }

    fun shortlist_enabled_view_experience_filled_card_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_enabled_view_experience_filled_card_body, null))
    }

    fun shortlist_enabled_view_experience_filled_card_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_enabled_view_experience_filled_card_title, null))
    }

    fun shortlist_enabled_view_experience_not_filled_card_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_enabled_view_experience_not_filled_card_body, null))
    }

    fun shortlist_enabled_view_experience_not_filled_card_button_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_enabled_view_experience_not_filled_card_button_title, null))
    }

    fun shortlist_enabled_view_experience_not_filled_card_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_enabled_view_experience_not_filled_card_title, null))
    }

    fun shortlist_enabled_view_intersted_on_job_card_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_enabled_view_intersted_on_job_card_body, null))
    }

    fun shortlist_enabled_view_intersted_on_job_card_title(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_enabled_view_intersted_on_job_card_title, null))
    }

    fun shortlist_enabled_view_notification_activated_card_body(context: Context): String {
        return context.format(Localized.String(R.string.shortlist_enabled_view_notification_activated_card_body, null))
    }
}
