package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

// Getters that format the localized job detail, landing, language, location, mail, maintenance,
// message, resume and notification strings for a given context.
class Strings {

    /**
     * A null map is passed for strings that take no values; every getter whose only parameter is
     * the context passes null rather than an empty map. The class holds no state, so the context
     * is supplied again on every call.
     */
    fun job_details_two_clicks_apply_button_title(context: Context) = format(context, Localized.String(R.string.job_details_two_clicks_apply_button_title, null))

    fun job_details_two_clicks_apply_company_partner_subtitle(context: Context) = format(context, Localized.String(R.string.job_details_two_clicks_apply_company_partner_subtitle, null))

    fun job_detail_company_follow_button(context: Context) = format(context, Localized.String(R.string.job_detail_company_follow_button, null))

    fun job_detail_company_info(context: Context) = format(context, Localized.String(R.string.job_detail_company_info, null))

    fun job_detail_company_insights_section_title(context: Context) = format(context, Localized.String(R.string.job_detail_company_insights_section_title, null))

    /**
     * The count is passed twice: once as the Int quantity given to Localized.Plural, and once as
     * its text under the key "number_count". Int.toString adds no grouping separators, so 12000
     * becomes "12000", not "12,000".
     */
    fun job_detail_company_number_of_countries(context: Context, number_count: Int) = format(context, Localized.Plural(R.plurals.job_detail_company_number_of_countries, number_count, mapOf("number_count" to number_count.toString())))

    /**
     * The Int and its text work the same way here as in the countries getter. A zero or negative
     * count is passed on unchanged.
     */
    fun job_detail_company_number_of_employees(context: Context, number_count: Int) = format(context, Localized.Plural(R.plurals.job_detail_company_number_of_employees, number_count, mapOf("number_count" to number_count.toString())))

    fun job_detail_company_page_button_instant_app_title(context: Context) = format(context, Localized.String(R.string.job_detail_company_page_button_instant_app_title, null))

    fun job_detail_company_page_button_title(context: Context) = format(context, Localized.String(R.string.job_detail_company_page_button_title, null))

    /**
     * The map key is a literal string, separate from the parameter name. Renaming the parameter
     * leaves the key "truncated_school_name" as it is. The name is inserted as given, and this
     * getter does not shorten it.
     */
    fun job_detail_company_school_partner(context: Context, truncated_school_name: String) = format(context, Localized.String(R.string.job_detail_company_school_partner, mapOf("truncated_school_name" to truncated_school_name)))

    fun job_detail_company_unfollow_button(context: Context) = format(context, Localized.String(R.string.job_detail_company_unfollow_button, null))

    /**
     * location_number arrives as text, so the caller does any number formatting. This getter only
     * places the value under "location_number".
     */
    fun job_detail_location_count(context: Context, location_number: String) = format(context, Localized.String(R.string.job_detail_location_count, mapOf("location_number" to location_number)))

    fun job_detail_location_list_hide(context: Context) = format(context, Localized.String(R.string.job_detail_location_list_hide, null))

    /**
     * time_ago is placed under "time_ago" exactly as given. No time arithmetic happens here, so
     * the caller builds the relative phrase.
     */
    fun job_detail_published_time(context: Context, time_ago: String) = format(context, Localized.String(R.string.job_detail_published_time, mapOf("time_ago" to time_ago)))

    fun job_detail_remote_possible(context: Context) = format(context, Localized.String(R.string.job_detail_remote_possible, null))

    fun job_location_multi(context: Context) = format(context, Localized.String(R.string.job_location_multi, null))

    fun job_simplified_application_congratulation_view_title(context: Context) = format(context, Localized.String(R.string.job_simplified_application_congratulation_view_title, null))

    fun landing_catch_phrase_four(context: Context) = format(context, Localized.String(R.string.landing_catch_phrase_four, null))

    fun landing_catch_phrase_one(context: Context) = format(context, Localized.String(R.string.landing_catch_phrase_one, null))

    fun landing_catch_phrase_three(context: Context) = format(context, Localized.String(R.string.landing_catch_phrase_three, null))

    fun landing_catch_phrase_two(context: Context) = format(context, Localized.String(R.string.landing_catch_phrase_two, null))

    fun landing_companies_description(context: Context) = format(context, Localized.String(R.string.landing_companies_description, null))

    fun landing_create_account_button_title(context: Context) = format(context, Localized.String(R.string.landing_create_account_button_title, null))

    fun landing_log_in_button_title(context: Context) = format(context, Localized.String(R.string.landing_log_in_button_title, null))

    fun languages_field_title(context: Context) = format(context, Localized.String(R.string.languages_field_title, null))

    fun languages_view_title(context: Context) = format(context, Localized.String(R.string.languages_view_title, null))

    fun language_already_added_error_message(context: Context) = format(context, Localized.String(R.string.language_already_added_error_message, null))

    fun language_level_elementary(context: Context) = format(context, Localized.String(R.string.language_level_elementary, null))

    fun language_level_full_pofessional(context: Context) = format(context, Localized.String(R.string.language_level_full_pofessional, null))

    fun language_level_limited_working(context: Context) = format(context, Localized.String(R.string.language_level_limited_working, null))

    fun language_level_native_or_bilingual(context: Context) = format(context, Localized.String(R.string.language_level_native_or_bilingual, null))

    fun language_level_placeholder(context: Context) = format(context, Localized.String(R.string.language_level_placeholder, null))

    fun language_level_professional_working(context: Context) = format(context, Localized.String(R.string.language_level_professional_working, null))

    fun language_level_view_title(context: Context) = format(context, Localized.String(R.string.language_level_view_title, null))

    fun language_placeholder(context: Context) = format(context, Localized.String(R.string.language_placeholder, null))

    fun latest_jobs_expired_search_navigation_cta(context: Context) = format(context, Localized.String(R.string.latest_jobs_expired_search_navigation_cta, null))

    fun latest_jobs_expired_subtitle(context: Context) = format(context, Localized.String(R.string.latest_jobs_expired_subtitle, null))

    fun latest_jobs_expired_title(context: Context) = format(context, Localized.String(R.string.latest_jobs_expired_title, null))

    fun latest_jobs_screen_title(context: Context) = format(context, Localized.String(R.string.latest_jobs_screen_title, null))

    fun load_job_offers_error_message(context: Context) = format(context, Localized.String(R.string.load_job_offers_error_message, null))

    fun load_list_events_error_message(context: Context) = format(context, Localized.String(R.string.load_list_events_error_message, null))

    fun local_notification_reactivation_inactive_user_message(context: Context) = format(context, Localized.String(R.string.local_notification_reactivation_inactive_user_message, null))

    fun local_notification_reactivation_inactive_user_title(context: Context) = format(context, Localized.String(R.string.local_notification_reactivation_inactive_user_title, null))

    /**
     * index is a String, not an Int, so whether positions start at 0 or 1 depends entirely on what
     * the caller writes. Nothing here shifts the value.
     */
    fun locations_view_item_title(context: Context, index: String) = format(context, Localized.String(R.string.locations_view_item_title, mapOf("index" to index)))

    fun locations_view_title(context: Context) = format(context, Localized.String(R.string.locations_view_title, null))

    fun location_search_placeholder(context: Context) = format(context, Localized.String(R.string.location_search_placeholder, null))

    fun locked_feed_card_button(context: Context) = format(context, Localized.String(R.string.locked_feed_card_button, null))

    fun locked_feed_card_subtitle(context: Context) = format(context, Localized.String(R.string.locked_feed_card_subtitle, null))

    fun locked_feed_card_title(context: Context) = format(context, Localized.String(R.string.locked_feed_card_title, null))

    fun mail_feedback_dialog_description(context: Context) = format(context, Localized.String(R.string.mail_feedback_dialog_description, null))

    fun mail_feedback_dialog_give_btn_title(context: Context) = format(context, Localized.String(R.string.mail_feedback_dialog_give_btn_title, null))

    fun mail_feedback_dialog_no_thanks_btn_title(context: Context) = format(context, Localized.String(R.string.mail_feedback_dialog_no_thanks_btn_title, null))

    fun mail_feedback_dialog_title(context: Context) = format(context, Localized.String(R.string.mail_feedback_dialog_title, null))

    fun mail_feedback_mail_title(context: Context) = format(context, Localized.String(R.string.mail_feedback_mail_title, null))

    fun mail_validation_view_description(context: Context) = format(context, Localized.String(R.string.mail_validation_view_description, null))

    fun mail_validation_view_open_email_app_bt(context: Context) = format(context, Localized.String(R.string.mail_validation_view_open_email_app_bt, null))

    fun mail_validation_view_resend_email_bt(context: Context) = format(context, Localized.String(R.string.mail_validation_view_resend_email_bt, null))

    fun mail_validation_view_snackbar_title(context: Context) = format(context, Localized.String(R.string.mail_validation_view_snackbar_title, null))

    fun mail_validation_view_title(context: Context) = format(context, Localized.String(R.string.mail_validation_view_title, null))

    fun mail_validation_view_wrong_mail_bt(context: Context) = format(context, Localized.String(R.string.mail_validation_view_wrong_mail_bt, null))

    fun maintenance_view_description(context: Context) = format(context, Localized.String(R.string.maintenance_view_description, null))

    fun maintenance_view_status_link(context: Context) = format(context, Localized.String(R.string.maintenance_view_status_link, null))

    fun maintenance_view_title(context: Context) = format(context, Localized.String(R.string.maintenance_view_title, null))

    fun message_to_recruiter_text_hint(context: Context) = format(context, Localized.String(R.string.message_to_recruiter_text_hint, null))

    /**
     * Only the current size is passed in, and the limit is not a parameter. The caller turns the
     * size into text before the call.
     */
    fun message_to_recruiter_text_limit(context: Context, current_text_size: String) = format(context, Localized.String(R.string.message_to_recruiter_text_limit, mapOf("current_text_size" to current_text_size)))

    fun message_to_recruiter_view_title(context: Context) = format(context, Localized.String(R.string.message_to_recruiter_view_title, null))

    fun missing_resume_card_fake_button_title(context: Context) = format(context, Localized.String(R.string.missing_resume_card_fake_button_title, null))

    fun missing_resume_card_subtitle(context: Context) = format(context, Localized.String(R.string.missing_resume_card_subtitle, null))

    fun missing_resume_card_title(context: Context) = format(context, Localized.String(R.string.missing_resume_card_title, null))

    fun multiple_courses_dialog_confirm_button_text(context: Context) = format(context, Localized.String(R.string.multiple_courses_dialog_confirm_button_text, null))

    fun my_jobs_container_applied_segment_title(context: Context) = format(context, Localized.String(R.string.my_jobs_container_applied_segment_title, null))

    fun my_jobs_container_saved_segment_title(context: Context) = format(context, Localized.String(R.string.my_jobs_container_saved_segment_title, null))

    fun next_step_button_title(context: Context) = format(context, Localized.String(R.string.next_step_button_title, null))

    fun notifications_settings_job_alert_toggle_description(context: Context) = format(context, Localized.String(R.string.notifications_settings_job_alert_toggle_description, null))

    fun notifications_settings_job_alert_toggle_title(context: Context) = format(context, Localized.String(R.string.notifications_settings_job_alert_toggle_title, null))

    fun notifications_settings_view_title(context: Context) = format(context, Localized.String(R.string.notifications_settings_view_title, null))

    fun not_shortlistable_home_card_button_title(context: Context) = format(context, Localized.String(R.string.not_shortlistable_home_card_button_title, null))

    fun not_shortlistable_home_card_text(context: Context) = format(context, Localized.String(R.string.not_shortlistable_home_card_text, null))

    fun no_button_title(context: Context) = format(context, Localized.String(R.string.no_button_title, null))

    fun no_network_error_message(context: Context) = format(context, Localized.String(R.string.no_network_error_message, null))

}
