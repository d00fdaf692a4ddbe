package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

// Functions that look up localized text by resource id and format it for a
// given context.
object Strings {
    /**
     * Every function in this object follows one pattern. It builds a new Localized.String from an
     * R.string id and passes it to format with the caller's context. Nothing is cached, so each
     * call does the lookup again. A null arguments map means no named values are supplied for that
     * text. Function names match the resource names exactly, so a resource that is renamed or
     * removed shows up here as a compile error on the R reference.
     */
    fun support_mail_body_issue(context: Context): String = format(context, Localized.String(R.string.support_mail_body_issue, null))
    fun support_mail_body_screen(context: Context): String = format(context, Localized.String(R.string.support_mail_body_screen, null))
    fun support_mail_body_user_id(context: Context): String = format(context, Localized.String(R.string.support_mail_body_user_id, null))
    fun support_mail_subject(context: Context): String = format(context, Localized.String(R.string.support_mail_subject, null))
    fun technical_error_message(context: Context): String = format(context, Localized.String(R.string.technical_error_message, null))
    fun text_input_format_error_message(context: Context): String = format(context, Localized.String(R.string.text_input_format_error_message, null))
    fun third_party_consent_banner_button_title(context: Context): String = format(context, Localized.String(R.string.third_party_consent_banner_button_title, null))
    fun third_party_consent_banner_message(context: Context): String = format(context, Localized.String(R.string.third_party_consent_banner_message, null))
    /**
     * Unlike most functions here, this one passes a one-entry map instead of null. The key "link"
     * is a literal that has to match the placeholder in the resource text. Changing the parameter
     * name leaves the key as it is. The value is passed through exactly as the caller gives it,
     * with no escaping or checking here.
     */
    fun third_party_consent_banner_message_android(context: Context, link: String): String = format(context, Localized.String(R.string.third_party_consent_banner_message_android, mapOf("link" to link)))
    fun third_party_consent_view_cookie_button_title(context: Context): String = format(context, Localized.String(R.string.third_party_consent_view_cookie_button_title, null))
    fun third_party_consent_view_message(context: Context): String = format(context, Localized.String(R.string.third_party_consent_view_message, null))
    fun third_party_consent_view_section_title(context: Context): String = format(context, Localized.String(R.string.third_party_consent_view_section_title, null))
    fun unaccessible_account_button_title(context: Context): String = format(context, Localized.String(R.string.unaccessible_account_button_title, null))
    fun unaccessible_account_description(context: Context): String = format(context, Localized.String(R.string.unaccessible_account_description, null))
    fun unaccessible_account_title(context: Context): String = format(context, Localized.String(R.string.unaccessible_account_title, null))
    fun unconfirmed_account_error_message(context: Context): String = format(context, Localized.String(R.string.unconfirmed_account_error_message, null))
    fun universal_journey_explore_subtitle(context: Context): String = format(context, Localized.String(R.string.universal_journey_explore_subtitle, null))
    fun universal_journey_explore_title(context: Context): String = format(context, Localized.String(R.string.universal_journey_explore_title, null))
    fun universal_journey_job_search_subtitle(context: Context): String = format(context, Localized.String(R.string.universal_journey_job_search_subtitle, null))
    fun universal_journey_job_search_title(context: Context): String = format(context, Localized.String(R.string.universal_journey_job_search_title, null))
    fun universal_journey_know_yourself_subtitle(context: Context): String = format(context, Localized.String(R.string.universal_journey_know_yourself_subtitle, null))
    fun universal_journey_know_yourself_title(context: Context): String = format(context, Localized.String(R.string.universal_journey_know_yourself_title, null))
    fun universal_journey_view_subtitle(context: Context): String = format(context, Localized.String(R.string.universal_journey_view_subtitle, null))
    fun universal_journey_view_title(context: Context): String = format(context, Localized.String(R.string.universal_journey_view_title, null))
    fun update_available_message(context: Context): String = format(context, Localized.String(R.string.update_available_message, null))
    fun update_available_title(context: Context): String = format(context, Localized.String(R.string.update_available_title, null))
    fun update_required_message(context: Context): String = format(context, Localized.String(R.string.update_required_message, null))
    fun update_required_title(context: Context): String = format(context, Localized.String(R.string.update_required_title, null))
    fun update_resume_delete_button_title(context: Context): String = format(context, Localized.String(R.string.update_resume_delete_button_title, null))
    fun update_resume_view_card_delete_file_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_card_delete_file_title, null))
    fun update_resume_view_card_retrieve_file_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_card_retrieve_file_title, null))
    fun update_resume_view_card_upload_file_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_card_upload_file_title, null))
    fun update_resume_view_card_view_button_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_card_view_button_title, null))
    fun update_resume_view_explanation(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation, null))
    /**
     * This and the "_emphasize" entries below are separate resources with separate accessors. Any
     * link between a text and its emphasized part is not made here, so each one has to be fetched
     * on its own.
     */
    fun update_resume_view_explanation_algo(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation_algo, null))
    fun update_resume_view_explanation_algo_emphasize(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation_algo_emphasize, null))
    fun update_resume_view_explanation_click_apply(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation_click_apply, null))
    fun update_resume_view_explanation_click_apply_emphasize(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation_click_apply_emphasize, null))
    fun update_resume_view_explanation_message(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation_message, null))
    fun update_resume_view_explanation_opportunities(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation_opportunities, null))
    fun update_resume_view_explanation_opportunities_emphasize(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation_opportunities_emphasize, null))
    fun update_resume_view_explanation_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation_title, null))
    fun update_resume_view_file_format_text(context: Context): String = format(context, Localized.String(R.string.update_resume_view_file_format_text, null))
    fun update_resume_view_file_too_big_error_message(context: Context): String = format(context, Localized.String(R.string.update_resume_view_file_too_big_error_message, null))
    fun update_resume_view_file_wrong_format_error_message(context: Context): String = format(context, Localized.String(R.string.update_resume_view_file_wrong_format_error_message, null))
    fun update_resume_view_max_file_size_text(context: Context): String = format(context, Localized.String(R.string.update_resume_view_max_file_size_text, null))
    fun update_resume_view_select_another_file_button_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_select_another_file_button_title, null))
    fun update_resume_view_select_file_button_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_select_file_button_title, null))
    fun update_resume_view_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_title, null))
    fun update_search_criteria_card_category_subtitle(context: Context): String = format(context, Localized.String(R.string.update_search_criteria_card_category_subtitle, null))
    fun update_search_criteria_card_contract_subtitle(context: Context): String = format(context, Localized.String(R.string.update_search_criteria_card_contract_subtitle, null))
    fun update_search_criteria_card_location_subtitle(context: Context): String = format(context, Localized.String(R.string.update_search_criteria_card_location_subtitle, null))
    fun update_search_criteria_card_start_date_subtitle(context: Context): String = format(context, Localized.String(R.string.update_search_criteria_card_start_date_subtitle, null))
    fun upload_resume_mail_share_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mail_share_title, null))
    fun upload_resume_mode_view_divider_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_divider_title, null))
    fun upload_resume_mode_view_mail_button_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_mail_button_title, null))
    fun upload_resume_mode_view_mail_description(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_mail_description, null))
    fun upload_resume_mode_view_mail_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_mail_title, null))
    fun upload_resume_mode_view_phone_button_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_phone_button_title, null))
    fun upload_resume_mode_view_phone_description(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_phone_description, null))
    fun upload_resume_mode_view_phone_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_phone_title, null))
    fun user_profile_page_title(context: Context): String = format(context, Localized.String(R.string.user_profile_page_title, null))
    fun user_profile_shortlist_options_explanation_text(context: Context): String = format(context, Localized.String(R.string.user_profile_shortlist_options_explanation_text, null))
    fun user_profile_shortlist_options_more_information_button_title(context: Context): String = format(context, Localized.String(R.string.user_profile_shortlist_options_more_information_button_title, null))
    fun user_should_logout_message(context: Context): String = format(context, Localized.String(R.string.user_should_logout_message, null))
    fun user_should_logout_title(context: Context): String = format(context, Localized.String(R.string.user_should_logout_title, null))
    /**
     * The time arrives as a ready-made String and is placed under the key "time" without any
     * formatting here. Any date or duration formatting has to happen before this call. As with the
     * other keyed entries, the literal key, not the parameter name, is what ties the value to the
     * resource text.
     */
    fun view_card_shortlist_expiration_title_android(context: Context, time: String): String = format(context, Localized.String(R.string.view_card_shortlist_expiration_title_android, mapOf("time" to time)))
    /**
     * This one takes no arguments, unlike view_card_shortlist_expiration_title_android above it.
     * It gets no "time" value, even though the two names share a prefix.
     */
    fun view_card_shortlist_expiration_title_bold(context: Context): String = format(context, Localized.String(R.string.view_card_shortlist_expiration_title_bold, null))
    /**
     * The count is passed twice: as the Int quantity next to the plurals resource id, and as its
     * decimal text under the key "people_count". Both come from the same value, so they always
     * agree. For example, 3 gives quantity 3 and the text "3", and -1 gives the text "-1" because
     * no range check is done here. The map key is a fixed literal. Renaming the Kotlin parameter
     * does not rename it, so the key must keep matching the placeholder used in the plural
     * resource text.
     */
    fun view_card_shortlist_people_selected_count(context: Context, people_count: Int): String = format(context, Localized.Plural(R.plurals.view_card_shortlist_people_selected_count, people_count, mapOf("people_count" to people_count.toString())))
    fun view_card_shortlist_title(context: Context): String = format(context, Localized.String(R.string.view_card_shortlist_title, null))
    fun walkthrough_finish_button(context: Context): String = format(context, Localized.String(R.string.walkthrough_finish_button, null))
    fun walkthrough_next_button(context: Context): String = format(context, Localized.String(R.string.walkthrough_next_button, null))
    fun walkthrough_save_job_description(context: Context): String = format(context, Localized.String(R.string.walkthrough_save_job_description, null))
    fun walkthrough_save_job_description_emphasize_platform(context: Context): String = format(context, Localized.String(R.string.walkthrough_save_job_description_emphasize_platform, null))
    fun walkthrough_save_job_description_emphasize_save(context: Context): String = format(context, Localized.String(R.string.walkthrough_save_job_description_emphasize_save, null))
    fun walkthrough_save_job_title(context: Context): String = format(context, Localized.String(R.string.walkthrough_save_job_title, null))
    fun walkthrough_share_job_description(context: Context): String = format(context, Localized.String(R.string.walkthrough_share_job_description, null))
    fun walkthrough_share_job_description_emphasize_mail(context: Context): String = format(context, Localized.String(R.string.walkthrough_share_job_description_emphasize_mail, null))
    fun walkthrough_share_job_title(context: Context): String = format(context, Localized.String(R.string.walkthrough_share_job_title, null))
    fun yes_button_title(context: Context): String = format(context, Localized.String(R.string.yes_button_title, null))
}
