package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

// Each function formats a localized resource for the given context, with optional named arguments.
object Strings {

    /**
     * Calls without arguments pass null for args rather than an empty map. Each function is named
     * after its R.string id, so renaming or removing a resource stops the matching line here from
     * compiling.
     */
    fun inno_test_profile_section(context: Context) =
        format(context, Localized.String(R.string.inno_test_profile_section, null))

    /**
     * date is passed as ready-made text. Nothing here parses it or applies locale date formatting,
     * so the caller fixes its format.
     */
    fun inno_test_result_completion_date(context: Context, date: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.inno_test_result_completion_date,
            args = mapOf(
                "date" to date
            )
        )
    )

    fun inno_test_result_freya_test_cta_title(context: Context) =
        format(context, Localized.String(R.string.inno_test_result_freya_test_cta_title, null))

    fun inno_test_result_freya_test_name(context: Context) =
        format(context, Localized.String(R.string.inno_test_result_freya_test_name, null))

    fun inno_test_result_freya_test_title(context: Context) =
        format(context, Localized.String(R.string.inno_test_result_freya_test_title, null))

    fun inno_test_result_marco_test_name(context: Context) =
        format(context, Localized.String(R.string.inno_test_result_marco_test_name, null))

    fun inno_test_result_marco_test_title(context: Context) =
        format(context, Localized.String(R.string.inno_test_result_marco_test_title, null))

    fun inno_test_start_test_cta(context: Context) =
        format(context, Localized.String(R.string.inno_test_start_test_cta, null))

    fun invalid_location_error_message(context: Context) =
        format(context, Localized.String(R.string.invalid_location_error_message, null))

    fun jobad_card_first_applicant_tag_title(context: Context) =
        format(context, Localized.String(R.string.jobad_card_first_applicant_tag_title, null))

    fun jobad_card_is_exclusive_offer_title(context: Context) =
        format(context, Localized.String(R.string.jobad_card_is_exclusive_offer_title, null))

    fun jobalert_shortlist_subscription_description(context: Context) =
        format(context, Localized.String(R.string.jobalert_shortlist_subscription_description, null))

    fun jobalert_shortlist_subscription_title(context: Context) =
        format(context, Localized.String(R.string.jobalert_shortlist_subscription_title, null))

    fun job_ad_apply_tag_internal_apply(context: Context) =
        format(context, Localized.String(R.string.job_ad_apply_tag_internal_apply, null))

    fun job_ad_apply_tag_two_click_apply(context: Context) =
        format(context, Localized.String(R.string.job_ad_apply_tag_two_click_apply, null))

    fun job_ad_card_partner_tag_title(context: Context) =
        format(context, Localized.String(R.string.job_ad_card_partner_tag_title, null))

    fun job_alert_subscription_accept(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_accept, null))

    fun job_alert_subscription_deny(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_deny, null))

    fun job_alert_subscription_description(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_description, null))

    /**
     * This is a separate no-argument resource from the subscription description; the two are
     * requested independently.
     */
    fun job_alert_subscription_description_emphasized_text(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_description_emphasized_text, null))

    fun job_alert_subscription_switch_description(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_switch_description, null))

    fun job_alert_subscription_switch_title(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_switch_title, null))

    fun job_alert_subscription_title(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_title, null))

    fun job_application_apply_button_title(context: Context) =
        format(context, Localized.String(R.string.job_application_apply_button_title, null))

    fun job_application_congratulation_close_button_title(context: Context) =
        format(context, Localized.String(R.string.job_application_congratulation_close_button_title, null))

    fun job_application_congratulation_confirmation_title(context: Context) =
        format(context, Localized.String(R.string.job_application_congratulation_confirmation_title, null))

    fun job_application_congratulation_description(context: Context) =
        format(context, Localized.String(R.string.job_application_congratulation_description, null))

    /**
     * This is a separate no-argument resource from the congratulation description above, with no
     * link to it in this code.
     */
    fun job_application_congratulation_description_emphasized_saved(context: Context) =
        format(context, Localized.String(R.string.job_application_congratulation_description_emphasized_saved, null))

    fun job_application_file_hint(context: Context) =
        format(context, Localized.String(R.string.job_application_file_hint, null))

    fun job_application_upload_cv_subtitle(context: Context) =
        format(context, Localized.String(R.string.job_application_upload_cv_subtitle, null))

    fun job_application_with_cv_congratulation_view_title(context: Context) =
        format(context, Localized.String(R.string.job_application_with_cv_congratulation_view_title, null))

    fun job_application_with_cv_view_title(context: Context) =
        format(context, Localized.String(R.string.job_application_with_cv_view_title, null))

    fun job_card_matching_criteria_all_text(context: Context) =
        format(context, Localized.String(R.string.job_card_matching_criteria_all_text, null))

    /**
     * number_of_match arrives as a String and goes to an R.string resource, not R.plurals, so the
     * wording does not vary with the number. The caller turns the number into text, for example
     * "2".
     */
    fun job_card_matching_criteria_some_emphasized_text(context: Context, number_of_match: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_card_matching_criteria_some_emphasized_text,
                args = mapOf(
                    "number_of_match" to number_of_match
                )
            )
        )

    /**
     * This uses the same "number_of_match" key as the emphasized variant above, but it is a
     * separate resource, so each call takes its own value.
     */
    fun job_card_matching_criteria_some_text(context: Context, number_of_match: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.job_card_matching_criteria_some_text,
            args = mapOf(
                "number_of_match" to number_of_match
            )
        )
    )

    fun job_category_search_view_title(context: Context) =
        format(context, Localized.String(R.string.job_category_search_view_title, null))

    fun job_criteria_field_title(context: Context) =
        format(context, Localized.String(R.string.job_criteria_field_title, null))

    /**
     * The map key string is the argument's name, not the Kotlin parameter. Here the key is
     * camelCase "companyName", while most keys in this object are snake_case. Renaming the
     * parameter alone leaves the key unchanged; editing the key changes the name passed with the
     * resource.
     */
    fun job_details_accessibility_company_redirection(context: Context, companyName: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_details_accessibility_company_redirection,
                args = mapOf(
                    "companyName" to companyName
                )
            )
        )

    fun job_details_already_applied_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_already_applied_button_title, null))

    fun job_details_already_applied_description_title(context: Context) =
        format(context, Localized.String(R.string.job_details_already_applied_description_title, null))

    /**
     * This variant of the already-applied text above adds the application date under the "date"
     * key. The caller chooses which of the two to show.
     */
    fun job_details_already_applied_description_with_date_title(context: Context, date: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_details_already_applied_description_with_date_title,
                args = mapOf("date" to date)
            )
        )

    /**
     * company_name is passed unchanged under the snake_case "company_name" key.
     */
    fun job_details_application_company_partner_title(context: Context, company_name: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_details_application_company_partner_title,
                args = mapOf(
                    "company_name" to company_name
                )
            )
        )

    fun job_details_bottom_apply_layout_description(context: Context) =
        format(context, Localized.String(R.string.job_details_bottom_apply_layout_description, null))

    /**
     * This is a separate no-argument resource from the plain bottom layout description above.
     */
    fun job_details_bottom_apply_layout_description_bold(context: Context) =
        format(context, Localized.String(R.string.job_details_bottom_apply_layout_description_bold, null))

    /**
     * firstName is passed unchanged under the camelCase "firstName" key, matching the parameter
     * spelling.
     */
    fun job_details_bottom_apply_layout_title(context: Context, firstName: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_details_bottom_apply_layout_title,
                args = mapOf(
                    "firstName" to firstName
                )
            )
        )

    fun job_details_button_apply_text(context: Context) =
        format(context, Localized.String(R.string.job_details_button_apply_text, null))

    fun job_details_company_content_events_subtitle(context: Context) =
        format(context, Localized.String(R.string.job_details_company_content_events_subtitle, null))

    fun job_details_company_content_events_title(context: Context) =
        format(context, Localized.String(R.string.job_details_company_content_events_title, null))

    fun job_details_company_content_news_subtitle(context: Context) =
        format(context, Localized.String(R.string.job_details_company_content_news_subtitle, null))

    fun job_details_company_content_news_title(context: Context) =
        format(context, Localized.String(R.string.job_details_company_content_news_title, null))

    fun job_details_company_content_open_position_subtitle(context: Context) =
        format(context, Localized.String(R.string.job_details_company_content_open_position_subtitle, null))

    fun job_details_company_content_open_position_title(context: Context) =
        format(context, Localized.String(R.string.job_details_company_content_open_position_title, null))

    fun job_details_company_details_title(context: Context) =
        format(context, Localized.String(R.string.job_details_company_details_title, null))

    fun job_details_company_insights_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_company_insights_button_title, null))

    /**
     * This is the only plural lookup here. insight_count is sent twice: as the Int count that
     * picks the quantity variant of the R.plurals resource, and as decimal text under the
     * "insight_count" key. For insight_count = 3 the count is 3 and the argument is "3". Both come
     * from one parameter, so they cannot disagree. Zero and negative values are passed on
     * unchecked.
     */
    fun job_details_company_insights_description(context: Context, insight_count: Int) = format(
        context = context,
        localized = Localized.Plural(
            id = R.plurals.job_details_company_insights_description,
            count = insight_count,
            args = mapOf(
                "insight_count" to insight_count.toString()
            )
        )
    )

    /**
     * This is a separate no-argument resource from the plural description above. It gets no count,
     * so it does not change with insight_count.
     */
    fun job_details_company_insights_description_emphasize(context: Context) =
        format(context, Localized.String(R.string.job_details_company_insights_description_emphasize, null))

    fun job_details_description_fold_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_description_fold_button_title, null))

    fun job_details_description_unfold_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_description_unfold_button_title, null))

    /**
     * school_name is sent under the "school_name" key. The partner tag below uses the same key for
     * a different resource.
     */
    fun job_details_exclusive_title(context: Context, school_name: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.job_details_exclusive_title,
            args = mapOf(
                "school_name" to school_name
            )
        )
    )

    fun job_details_expired_description_title(context: Context) =
        format(context, Localized.String(R.string.job_details_expired_description_title, null))

    fun job_details_fast_apply_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_fast_apply_button_title, null))

    fun job_details_fast_apply_company_partner_subtitle(context: Context) =
        format(context, Localized.String(R.string.job_details_fast_apply_company_partner_subtitle, null))

    fun job_details_instant_app_apply_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_instant_app_apply_button_title, null))

    fun job_details_job_description(context: Context) =
        format(context, Localized.String(R.string.job_details_job_description, null))

    fun job_details_offer_details_experience_title(context: Context) =
        format(context, Localized.String(R.string.job_details_offer_details_experience_title, null))

    fun job_details_offer_details_locations_title(context: Context) =
        format(context, Localized.String(R.string.job_details_offer_details_locations_title, null))

    fun job_details_offer_details_related_jobs_title(context: Context) =
        format(context, Localized.String(R.string.job_details_offer_details_related_jobs_title, null))

    fun job_details_offer_details_start_date_title(context: Context) =
        format(context, Localized.String(R.string.job_details_offer_details_start_date_title, null))

    fun job_details_offer_details_title(context: Context) =
        format(context, Localized.String(R.string.job_details_offer_details_title, null))

    /**
     * The function name follows this resource id's spelling exactly. The argument key is
     * "school_name", the same as in the exclusive title above.
     */
    fun job_details_parnter_tag_text(context: Context, school_name: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.job_details_parnter_tag_text,
            args = mapOf("school_name" to school_name)
        )
    )

    /**
     * timeInterval is inserted as the caller supplies it under the camelCase "timeInterval" key.
     * No duration arithmetic or formatting happens here.
     */
    fun job_details_published_time(context: Context, timeInterval: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.job_details_published_time,
            args = mapOf("timeInterval" to timeInterval)
        )
    )


    fun job_details_snackbar_save_message(context: Context) =
        format(context, Localized.String(R.string.job_details_snackbar_save_message, null))

    fun job_details_snackbar_unsave_message(context: Context) =
        format(context, Localized.String(R.string.job_details_snackbar_unsave_message, null))

    fun job_details_start_date_soon_as_possible(context: Context) =
        format(context, Localized.String(R.string.job_details_start_date_soon_as_possible, null))

    fun job_details_top_button_apply_text(context: Context) =
        format(context, Localized.String(R.string.job_details_top_button_apply_text, null))
}
