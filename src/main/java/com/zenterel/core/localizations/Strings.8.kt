package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

/**
 * Each accessor wraps one resource id in a Localized value and passes it to format with the
 * caller's context. The method name matches the resource name exactly, so renaming a resource
 * means renaming its accessor too. A null map marks a string with no placeholders. Plural entries
 * pass the count twice: once as the quantity that picks the plural form, and once as text under
 * the "missing_info_count" key. The suppression silences unused-declaration warnings for accessors
 * that nothing calls.
 */
@Suppress("unused")
class Strings {

    // region shortlist_enabled_view_

    fun shortlist_enabled_view_notification_activated_card_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_notification_activated_card_title, null)
    )

    fun shortlist_enabled_view_notification_card_body(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_notification_card_body, null)
    )

    fun shortlist_enabled_view_notification_card_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_notification_card_title, null)
    )

    fun shortlist_enabled_view_notification_not_activated_card_body(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_notification_not_activated_card_body, null)
    )

    fun shortlist_enabled_view_notification_not_activated_card_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_notification_not_activated_card_title, null)
    )

    fun shortlist_enabled_view_notification_not_activated_card_toggle_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_notification_not_activated_card_toggle_title, null)
    )

    fun shortlist_enabled_view_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_title, null)
    )

    fun shortlist_enabled_view_visibility_card_body(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_visibility_card_body, null)
    )

    fun shortlist_enabled_view_visibility_card_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_visibility_card_title, null)
    )

    // endregion

    // region shortlist_job_offers_

    fun shortlist_job_offers_empty_body(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_job_offers_empty_body, null),
    )

    fun shortlist_job_offers_empty_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_job_offers_empty_title, null),
    )

    // endregion

    // region shortlist_locked_by_uni_error_

    fun shortlist_locked_by_uni_error_description(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_locked_by_uni_error_description, null),
    )
    fun shortlist_locked_by_uni_error_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_locked_by_uni_error_title, null),
    )

    // endregion

    // region shortlist_missing_info_view_
    fun shortlist_missing_info_view_body(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_missing_info_view_body, null)
    )

    fun shortlist_missing_info_view_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_missing_info_view_title, null)
    )

    // endregion

    // region shortlist_missing_info_warning_

    fun shortlist_missing_info_warning_message(context: Context, missing_info_count: Int) = format(
        context,
        Localized.Plural(
            R.plurals.shortlist_missing_info_warning_message,
            missing_info_count,
            mapOf(
                "missing_info_count" to missing_info_count.toString(),
            )
        )
    )

    // endregion

    // region shortlist_optin_
    fun shortlist_optin_card_fake_button_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_optin_card_fake_button_title, null)
    )

    fun shortlist_optin_card_subtitle(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_optin_card_subtitle, null)
    )

    fun shortlist_optin_card_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_optin_card_title, null)
    )

    // endregion

    // region shortlist_subscription_switch_

    fun shortlist_subscription_switch_description(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_subscription_switch_description, null)
    )

    /**
     * This call has a trailing comma and its neighbours do not. Kotlin treats both forms the same
     * way.
     */
    fun shortlist_subscription_switch_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_subscription_switch_title, null),
    )

    // endregion

    // region shortlist_view_
    fun shortlist_view_title(context: Context, firstName: String) = format(
        context,
        Localized.String(
            R.string.shortlist_view_title,
            mapOf("firstName" to firstName)
        )
    )
    // endregion

    // region signin_
    fun signin_account_locked_error_message(context: Context) = format(
        context,
        Localized.String(R.string.signin_account_locked_error_message, null),
    )

    fun signin_credentials_error_message(context: Context) = format(
        context,
        Localized.String(R.string.signin_credentials_error_message, null)
    )

    fun signin_email_textfield_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signin_email_textfield_placeholder, null)
    )

    fun signin_forgot_password_button_title(context: Context) = format(
        context,
        Localized.String(R.string.signin_forgot_password_button_title, null)
    )

    fun signin_invalid_password_error_message(context: Context) = format(
        context,
        Localized.String(R.string.signin_invalid_password_error_message, null)
    )

    fun signin_password_textfield_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signin_password_textfield_placeholder, null)
    )

    fun signin_title(context: Context) = format(
        context,
        Localized.String(R.string.signin_title, null)
    )
    // endregion

    // region signup_
    fun signup_country_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signup_country_placeholder, null)
    )
    fun signup_courses_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signup_courses_placeholder, null)
    )
    fun signup_email_already_used_message(context: Context) = format(
        context,
        Localized.String(R.string.signup_email_already_used_message, null)
    )
    /**
     * The "emails_domain" key has to match the placeholder name in the resource text. The domain
     * is passed in exactly as the caller gives it.
     */
    fun signup_email_domain_limitation_message(context: Context, emails_domain: String) = format(
        context,
        Localized.String(
            R.string.signup_email_domain_limitation_message,
            mapOf("emails_domain" to emails_domain)
        )
    )
    fun signup_email_format_error_message(context: Context) = format(
        context,
        Localized.String(R.string.signup_email_format_error_message, null)
    )
    fun signup_email_textfield_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signup_email_textfield_placeholder, null)
    )
    fun signup_email_wrong_domain_error_message(context: Context) = format(
        context,
        Localized.String(R.string.signup_email_wrong_domain_error_message, null)
    )
    fun signup_firstname_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signup_firstname_placeholder, null)
    )
    fun signup_graduation_year_picker_button_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_graduation_year_picker_button_title, null)
    )
    fun signup_graduation_year_picker_validate_button(context: Context) = format(
        context,
        Localized.String(R.string.signup_graduation_year_picker_validate_button, null)
    )
    fun signup_lastname_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signup_lastname_placeholder, null)
    )
    fun signup_password_format_error_message(context: Context) = format(
        context,
        Localized.String(R.string.signup_password_format_error_message, null)
    )
    fun signup_password_rules_length_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_password_rules_length_title, null)
    )
    fun signup_password_rules_lowercase_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_password_rules_lowercase_title, null)
    )
    fun signup_password_rules_special_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_password_rules_special_title, null)
    )
    fun signup_password_rules_uppercase_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_password_rules_uppercase_title, null)
    )
    fun signup_password_strenght_explanation_text(context: Context) = format(
        context,
        Localized.String(R.string.signup_password_strenght_explanation_text, null)
    )
    fun signup_password_textfield_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signup_password_textfield_placeholder, null)
    )
    fun signup_profil_button_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_profil_button_title, null)
    )
    fun signup_profil_view_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_profil_view_title, null)
    )
    fun signup_school_picker_button_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_school_picker_button_title, null)
    )
    /**
     * The "school" key has to match the placeholder name in the resource text. The school name is
     * passed in exactly as the caller gives it.
     */
    fun signup_school_terms_and_condition_message(context: Context, school: String) = format(
        context,
        Localized.String(
            R.string.signup_school_terms_and_condition_message,
            mapOf("school" to school)
        )
    )
    /**
     * This resource and the next one are separate strings. Each is looked up without a placeholder
     * map.
     */
    fun signup_terms_and_condition_link_matching_one(context: Context) = format(
        context,
        Localized.String(R.string.signup_terms_and_condition_link_matching_one, null)
    )
    fun signup_terms_and_condition_link_matching_two(context: Context) = format(
        context,
        Localized.String(R.string.signup_terms_and_condition_link_matching_two, null)
    )
    fun signup_terms_and_condition_message(context: Context) = format(
        context,
        Localized.String(R.string.signup_terms_and_condition_message, null)
    )
    fun signup_tutorial_lets_go_button(context: Context) = format(
        context,
        Localized.String(R.string.signup_tutorial_lets_go_button, null)
    )
    fun signup_view_title(context: Context) = format(
        context,
        Localized.String(R.string.signup_view_title, null)
    )

    // endregion

    fun sign_in_animation_loading(context: Context) = format(
        context,
        Localized.String(R.string.sign_in_animation_loading, null)
    )

    /**
     * This accessor and the one above it use the sign_in_ prefix, not signin_, so they sit outside
     * the signin_ region. Keep them apart when reordering so each name still matches its resource
     * id.
     */
    fun sign_in_invalid_email_error(context: Context) = format(
        context,
        Localized.String(R.string.sign_in_invalid_email_error, null)
    )


    // region simplified_job_application_
    fun simplified_job_application_cover_letter_card_subtitle(context: Context) = format(
        context,
        Localized.String(R.string.simplified_job_application_cover_letter_card_subtitle, null)
    )

    fun simplified_job_application_cover_letter_card_title(context: Context) = format(
        context,
        Localized.String(R.string.simplified_job_application_cover_letter_card_title, null)
    )
    fun simplified_job_application_cover_letter_subtitle(context: Context) = format(
        context,
        Localized.String(R.string.simplified_job_application_cover_letter_subtitle, null)
    )

    fun simplified_job_application_recruiter_message_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.simplified_job_application_recruiter_message_placeholder, null)
    )
    fun simplified_job_application_recruiter_message_subtitle(context: Context) = format(
        context,
        Localized.String(R.string.simplified_job_application_recruiter_message_subtitle, null)
    )
    fun simplified_job_application_view_title(context: Context) = format(
        context,
        Localized.String(R.string.simplified_job_application_view_title, null)
    )
    // endregion

    fun skip_navigation_button_title(context: Context) = format(
        context,
        Localized.String(R.string.skip_navigation_button_title, null)
    )

    /**
     * Both step values arrive as Strings, so the caller decides how the numbers are written. For
     * example, step 2 of 5 becomes the map "current_step" to "2" and "total_step" to "5". The map
     * keys must stay equal to the placeholder names in the resource, or the values have nowhere to
     * go.
     */
    fun step_count_navigationbar_title(context: Context, current_step: String, total_step: String) = format(
        context,
        Localized.String(
            R.string.step_count_navigationbar_title,
            mapOf(
                "current_step" to current_step,
                "total_step" to total_step
            )
        )
    )

    fun study_level_picker_title(context: Context) = format(
        context,
        Localized.String(R.string.study_level_picker_title, null)
    )

    // region subscribe_to_jobalert_disabled_card_
    fun subscribe_to_jobalert_disabled_card_fake_button_title(context: Context) = format(
        context,
        Localized.String(R.string.subscribe_to_jobalert_disabled_card_fake_button_title, null)
    )

    fun subscribe_to_jobalert_disabled_card_subtitle(context: Context) = format(
        context,
        Localized.String(R.string.subscribe_to_jobalert_disabled_card_subtitle, null)
    )

    fun subscribe_to_jobalert_disabled_card_title(context: Context) = format(
        context,
        Localized.String(R.string.subscribe_to_jobalert_disabled_card_title, null)
    )
    // endregion

    // region subscribe_to_jobalert_enabled_
    fun subscribe_to_jobalert_enabled_subtitle(context: Context) = format(
        context,
        Localized.String(R.string.subscribe_to_jobalert_enabled_subtitle, null)
    )

    fun subscribe_to_jobalert_enabled_title(context: Context) = format(
        context,
        Localized.String(R.string.subscribe_to_jobalert_enabled_title, null)
    )
    // endregion

    // region support_button_
    fun support_button_title(context: Context) = format(
        context,
        Localized.String(R.string.support_button_title, null)
    )
    // endregion

    // region support_mail_body_
    fun support_mail_body_account_email(context: Context) = format(
        context,
        Localized.String(R.string.support_mail_body_account_email, null)
    )

    fun support_mail_body_application_version(context: Context) = format(
        context,
        Localized.String(R.string.support_mail_body_application_version, null)
    )

    fun support_mail_body_device_info(context: Context) = format(
        context,
        Localized.String(R.string.support_mail_body_device_info, null)
    )

    fun support_mail_body_information_title(context: Context) = format(
        context,
        Localized.String(R.string.support_mail_body_information_title, null)
    )
    // endregion

}
