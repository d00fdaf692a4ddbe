package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

// Localized string lookups, each building a Localized value and formatting it
// against a context. It uses the top-level format function and the
// Localized.String and Localized.Plural types, which are declared elsewhere in
// the package.
object Strings {

    /**
     * day_count is passed both as the quantity of the Plural and, converted with Int.toString, as
     * the value named "day_count". toString applies no locale grouping, so 1500 yields "1500"
     * rather than "1,500", and -2 yields "-2". No range check happens here, so zero and negative
     * counts go through unchanged.
     */
    fun number_of_days(context: Context, day_count: Int): String =
        format(
            context,
            Localized.Plural(
                R.plurals.number_of_days,
                day_count,
                mapOf(
                    "day_count" to day_count.toString(),
                ),
            ),
        )

    /**
     * hour_count is both the Plural quantity and, as text, the value under "hour_count". For
     * example, 3 is sent as 3 and "3".
     */
    fun number_of_hours(context: Context, hour_count: Int): String =
        format(
            context,
            Localized.Plural(
                R.plurals.number_of_hours,
                hour_count,
                mapOf(
                    "hour_count" to hour_count.toString(),
                ),
            ),
        )

    /**
     * minute_count follows the same rule as hour_count: one Int, sent as the quantity and as its
     * decimal text under "minute_count".
     */
    fun number_of_minutes(context: Context, minute_count: Int): String =
        format(
            context,
            Localized.Plural(
                R.plurals.number_of_minutes,
                minute_count,
                mapOf(
                    "minute_count" to minute_count.toString(),
                ),
            ),
        )

    /**
     * The count reaches format twice: as the Int quantity of the Plural and, as text, under the
     * key "mounth_count". Both come from the one parameter, so they always agree. format receives
     * the key string, not the parameter name. Renaming the parameter alone leaves the lookup
     * unchanged, while changing the key changes the name the value goes under.
     */
    fun number_of_months(context: Context, mounth_count: Int): String =
        format(
            context,
            Localized.Plural(
                R.plurals.number_of_months,
                mounth_count,
                mapOf(
                    "mounth_count" to mounth_count.toString(),
                ),
            ),
        )

    /**
     * Strings without named values pass null as the argument map rather than an empty map. Every
     * argument-free lookup in this object follows that form.
     */
    fun ok_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.ok_button_title,
                null,
            ),
        )

    fun onboarding_pager_body_four(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_pager_body_four,
                null,
            ),
        )

    fun onboarding_pager_body_one(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_pager_body_one,
                null,
            ),
        )

    fun onboarding_pager_body_three(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_pager_body_three,
                null,
            ),
        )

    fun onboarding_pager_body_two(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_pager_body_two,
                null,
            ),
        )

    fun onboarding_pager_title_four(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_pager_title_four,
                null,
            ),
        )

    fun onboarding_pager_title_one(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_pager_title_one,
                null,
            ),
        )

    fun onboarding_pager_title_three(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_pager_title_three,
                null,
            ),
        )

    fun onboarding_pager_title_two(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_pager_title_two,
                null,
            ),
        )

    fun onboarding_profile_coming_soon_section_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_profile_coming_soon_section_title,
                null,
            ),
        )

    fun onboarding_profile_cv_field_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_profile_cv_field_description,
                null,
            ),
        )

    fun onboarding_profile_experiences_field_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_profile_experiences_field_description,
                null,
            ),
        )

    fun onboarding_profile_job_criteria_field_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_profile_job_criteria_field_description,
                null,
            ),
        )

    fun onboarding_profile_languages_field_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_profile_languages_field_description,
                null,
            ),
        )

    fun onboarding_profile_required_info_section_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_profile_required_info_section_title,
                null,
            ),
        )

    fun onboarding_profile_subtitle(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_profile_subtitle,
                null,
            ),
        )

    fun onboarding_profile_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_profile_title,
                null,
            ),
        )

    fun onboarding_recap_confirm_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_recap_confirm_button_title,
                null,
            ),
        )

    fun onboarding_shortlist_more_info_description_section_one_first_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_shortlist_more_info_description_section_one_first_description,
                null,
            ),
        )

    fun onboarding_shortlist_more_info_description_section_one_second_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_shortlist_more_info_description_section_one_second_description,
                null,
            ),
        )

    fun onboarding_shortlist_more_info_description_section_one_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_shortlist_more_info_description_section_one_title,
                null,
            ),
        )

    fun onboarding_shortlist_more_info_description_section_two_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_shortlist_more_info_description_section_two_description,
                null,
            ),
        )

    fun onboarding_shortlist_more_info_description_section_two_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_shortlist_more_info_description_section_two_title,
                null,
            ),
        )

    fun onboarding_shortlist_more_info_view_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_shortlist_more_info_view_title,
                null,
            ),
        )

    fun onboarding_shortlist_view_save_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_shortlist_view_save_button_title,
                null,
            ),
        )

    fun onboarding_shortlist_view_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_shortlist_view_title,
                null,
            ),
        )

    fun optin_shortlist_missing_info_alert_body(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.optin_shortlist_missing_info_alert_body,
                null,
            ),
        )

    fun optin_shortlist_missing_info_alert_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.optin_shortlist_missing_info_alert_title,
                null,
            ),
        )

    fun organization_autocomplete_view_placeholder(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.organization_autocomplete_view_placeholder,
                null,
            ),
        )

    fun organization_autocomplete_view_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.organization_autocomplete_view_title,
                null,
            ),
        )

    fun profile_bottom_sheet_delete_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_bottom_sheet_delete_button_title,
                null,
            ),
        )

    fun profile_bottom_sheet_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_bottom_sheet_title,
                null,
            ),
        )

    fun profile_bottom_sheet_upload_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_bottom_sheet_upload_button_title,
                null,
            ),
        )

    fun profile_missing_info_gauge_card_add_button(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_missing_info_gauge_card_add_button,
                null,
            ),
        )

    fun profile_missing_info_gauge_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_missing_info_gauge_description,
                null,
            ),
        )

    /**
     * This is a separate resource from profile_missing_info_gauge_description. Neither lookup
     * refers to the other, so placing the emphasized text within the description happens in the
     * caller.
     */
    fun profile_missing_info_gauge_description_emphasize(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_missing_info_gauge_description_emphasize,
                null,
            ),
        )

    /**
     * Unlike the plurals, the value arrives already as a String and is passed on untouched under
     * the key "value". Any formatting of it is the caller's job, and nothing here checks for an
     * empty string.
     */
    fun profile_missing_info_gauge_title(context: Context, value: String): String =
        format(
            context,
            Localized.String(
                R.string.profile_missing_info_gauge_title,
                mapOf(
                    "value" to value,
                ),
            ),
        )

    /**
     * missing_count has the same shape as the other plurals: it is the quantity and also the text
     * under "missing_count". A count of 0 is passed as 0 and "0"; this function neither hides nor
     * special-cases it.
     */
    fun profile_missing_info_title(context: Context, missing_count: Int): String =
        format(
            context,
            Localized.Plural(
                R.plurals.profile_missing_info_title,
                missing_count,
                mapOf(
                    "missing_count" to missing_count.toString(),
                ),
            ),
        )

    fun profile_picture_delete_error(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_picture_delete_error,
                null,
            ),
        )

    fun profile_picture_upload_error(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_picture_upload_error,
                null,
            ),
        )

    fun profile_user_picture_error_file_size(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.profile_user_picture_error_file_size,
                null,
            ),
        )

    fun rank_dialog_button_confirm_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_button_confirm_title,
                null,
            ),
        )

    fun rank_dialog_dismiss_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_dismiss_button_title,
                null,
            ),
        )

    /**
     * Each rank level has its own resource and its own function. There is no lookup by level
     * number, so a new level needs both a new resource and a new function here.
     */
    fun rank_dialog_label_level_1(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_label_level_1,
                null,
            ),
        )

    fun rank_dialog_label_level_2(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_label_level_2,
                null,
            ),
        )

    fun rank_dialog_label_level_3(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_label_level_3,
                null,
            ),
        )

    fun rank_dialog_label_level_4(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_label_level_4,
                null,
            ),
        )

    fun rank_dialog_label_level_5(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_label_level_5,
                null,
            ),
        )

    fun rank_dialog_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_title,
                null,
            ),
        )

    fun refuse_all_cookie_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.refuse_all_cookie_button_title,
                null,
            ),
        )

    fun refuse_shortlist_optin_alert_message(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.refuse_shortlist_optin_alert_message,
                null,
            ),
        )

    fun refuse_shortlist_optin_alert_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.refuse_shortlist_optin_alert_title,
                null,
            ),
        )

    fun reload_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.reload_button_title,
                null,
            ),
        )

    fun reset_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.reset_button_title,
                null,
            ),
        )

    fun resume_preview_cancel_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.resume_preview_cancel_button_title,
                null,
            ),
        )

    fun resume_preview_next_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.resume_preview_next_button_title,
                null,
            ),
        )

    fun resume_preview_previous_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.resume_preview_previous_button_title,
                null,
            ),
        )

    fun resume_preview_view_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.resume_preview_view_title,
                null,
            ),
        )

    fun saved_jobs_view_cardview_onboarding_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.saved_jobs_view_cardview_onboarding_title,
                null,
            ),
        )

    fun saved_jobs_view_empty_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.saved_jobs_view_empty_description,
                null,
            ),
        )

    /**
     * part_1 and part_2 are separate resources from saved_jobs_view_empty_description. This object
     * joins nothing, so any combining of the parts happens in the caller.
     */
    fun saved_jobs_view_empty_description_part_1(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.saved_jobs_view_empty_description_part_1,
                null,
            ),
        )

    fun saved_jobs_view_empty_description_part_2(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.saved_jobs_view_empty_description_part_2,
                null,
            ),
        )

    fun saved_jobs_view_empty_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.saved_jobs_view_empty_title,
                null,
            ),
        )

    fun saved_jobs_view_empty_without_criteria_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.saved_jobs_view_empty_without_criteria_button_title,
                null,
            ),
        )

    fun saved_jobs_view_empty_without_criteria_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.saved_jobs_view_empty_without_criteria_description,
                null,
            ),
        )

    fun school_choice_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.school_choice_description,
                null,
            ),
        )

    /**
     * schoolName is passed through unchanged under the key "schoolName". The key keeps the
     * parameter's camel case rather than the snake case used by the other keys in this object.
     */
    fun school_choice_enhance_by(context: Context, schoolName: String): String =
        format(
            context,
            Localized.String(
                R.string.school_choice_enhance_by,
                mapOf(
                    "schoolName" to schoolName,
                ),
            ),
        )

    fun school_choice_explanation(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.school_choice_explanation,
                null,
            ),
        )

    fun school_choice_picker_placeholder(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.school_choice_picker_placeholder,
                null,
            ),
        )

    fun school_choice_self_taught_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.school_choice_self_taught_button_title,
                null,
            ),
        )

    fun school_choice_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.school_choice_title,
                null,
            ),
        )

    fun school_picker_search_placeholder(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.school_picker_search_placeholder,
                null,
            ),
        )

    fun search_business_type_view_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.search_business_type_view_title,
                null,
            ),
        )

    fun search_course_placeholder(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.search_course_placeholder,
                null,
            ),
        )
}
