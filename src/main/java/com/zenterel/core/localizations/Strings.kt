package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

/**
 * Accessor functions, each of which formats one localized string resource for the given
 * context, with optional named arguments.
 */
object Strings {

    /**
     * Accessors without placeholders pass null rather than an empty map. Nothing is cached here.
     * Each call formats again from the context passed in, so the result follows that context's
     * resources at the moment of the call.
     */
    fun accept_all_cookie_button_title(context: Context): String =
        context.format(
            Localized.String(R.string.accept_all_cookie_button_title, null)
        )


    fun accessibility_button_calendar(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_button_calendar, null)
        )


    fun accessibility_button_save_job(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_button_save_job, null)
        )


    fun accessibility_button_share(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_button_share, null)
        )


    fun accessibility_close_start_date_modal(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_close_start_date_modal, null)
        )


    fun accessibility_detailed_job_offer_save(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_detailed_job_offer_save, null)
        )


    fun accessibility_detailed_job_offer_share(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_detailed_job_offer_share, null)
        )


    /**
     * number_of_filters arrives as text and goes through R.string, not R.plurals. The wording
     * around it therefore stays the same for 1 and for 2, and any number formatting is left to the
     * caller.
     */
    fun accessibility_filter_category_list_item(
        context: Context,
        filter_category_name: String,
        number_of_filters: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_filter_category_list_item,
                mapOf(
                    "filter_category_name" to filter_category_name,
                    "number_of_filters" to number_of_filters
                )
            )
        )


    /**
     * The disabled and enabled variants take identical keys and differ only in the resource id.
     * Switching a caller between them changes only which resource is formatted.
     */
    fun accessibility_filter_name_list_item_disabled(
        context: Context,
        filter_name: String,
        number_of_result: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_filter_name_list_item_disabled,
                mapOf(
                    "filter_name" to filter_name,
                    "number_of_result" to number_of_result
                )
            )
        )


    fun accessibility_filter_name_list_item_enabled(
        context: Context,
        filter_name: String,
        number_of_result: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_filter_name_list_item_enabled,
                mapOf(
                    "filter_name" to filter_name,
                    "number_of_result" to number_of_result
                )
            )
        )


    /**
     * All four parameters are String, so a positional swap still compiles and only puts the wrong
     * text into the sentence. accessibility_shortlist_card_description takes the same four values
     * in a different order, with company_name first and contract_type last. Callers using both
     * should name their arguments.
     */
    fun accessibility_job_card_description(
        context: Context,
        job_title: String,
        company_name: String,
        contract_type: String,
        location: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_card_description,
                mapOf(
                    "job_title" to job_title,
                    "company_name" to company_name,
                    "contract_type" to contract_type,
                    "location" to location
                )
            )
        )


    /**
     * The count is used twice. It is handed to Localized.Plural as the quantity alongside the
     * R.plurals id, and it is also turned into text for the event_count placeholder. That text
     * comes from a plain string template, so it has no locale grouping: 1200 is passed as "1200",
     * not "1,200".
     */
    fun accessibility_job_details_company_content_events(
        context: Context,
        event_count: Int
    ): String =
        context.format(
            Localized.Plural(
                R.plurals.accessibility_job_details_company_content_events,
                event_count,
                mapOf(
                    "event_count" to "$event_count"
                )
            )
        )


    fun accessibility_job_details_company_content_news(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_job_details_company_content_news, null)
        )


    /**
     * This follows the same pattern as the events plural. job_count is both the quantity and the
     * placeholder text. How 0, 1 and 5 read depends on the quantity forms defined for this plurals
     * resource.
     */
    fun accessibility_job_details_company_content_open_position(
        context: Context,
        job_count: Int
    ): String =
        context.format(
            Localized.Plural(
                R.plurals.accessibility_job_details_company_content_open_position,
                job_count,
                mapOf(
                    "job_count" to "$job_count"
                )
            )
        )


    /**
     * employees is passed as text, so a range or an already formatted count can be given as is.
     * Its formatting is up to the caller.
     */
    fun accessibility_job_detail_company_employees(
        context: Context,
        employees: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_company_employees,
                mapOf(
                    "employees" to employees
                )
            )
        )


    /**
     * The capital L matches the resource id R.string.accessibility_job_detail_company_Locations.
     * Resource ids are case-sensitive, so the id here must keep that spelling.
     */
    fun accessibility_job_detail_company_Locations(
        context: Context,
        locations: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_company_Locations,
                mapOf(
                    "locations" to locations
                )
            )
        )


    fun accessibility_job_detail_company_logo(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_job_detail_company_logo, null)
        )


    fun accessibility_job_detail_company_sector(
        context: Context,
        type_sector: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_company_sector,
                mapOf(
                    "type_sector" to type_sector
                )
            )
        )


    fun accessibility_job_detail_company_type(
        context: Context,
        company_type: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_company_type,
                mapOf(
                    "company_type" to company_type
                )
            )
        )


    fun accessibility_job_detail_contract_type(
        context: Context,
        contract_type: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_contract_type,
                mapOf(
                    "contract_type" to contract_type
                )
            )
        )


    fun accessibility_job_detail_exclusivity(
        context: Context,
        school_name: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_exclusivity,
                mapOf(
                    "school_name" to school_name
                )
            )
        )


    fun accessibility_job_detail_expected_start_date(
        context: Context,
        expected_start_date: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_expected_start_date,
                mapOf(
                    "expected_start_date" to expected_start_date
                )
            )
        )


    fun accessibility_job_detail_experience_level(
        context: Context,
        experience_level: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_experience_level,
                mapOf(
                    "experience_level" to experience_level
                )
            )
        )


    fun accessibility_job_detail_published_time(
        context: Context,
        time_ago: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_published_time,
                mapOf(
                    "time_ago" to time_ago
                )
            )
        )


    fun accessibility_job_detail_remote(
        context: Context,
        remote_status: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_remote,
                mapOf(
                    "remote_status" to remote_status
                )
            )
        )


    fun accessibility_job_detail_work_location(
        context: Context,
        work_location_list: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_job_detail_work_location,
                mapOf(
                    "work_location_list" to work_location_list
                )
            )
        )


    fun accessibility_job_search_sort_button(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_job_search_sort_button, null)
        )


    fun accessibility_job_sort_relevance_key(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_job_sort_relevance_key, null)
        )


    fun accessibility_job_sort_time_key(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_job_sort_time_key, null)
        )


    fun accessibility_profile_edit_user_picture(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_profile_edit_user_picture, null)
        )


    /**
     * These keys are camelCase, unlike most keys in this object. Each key must match the
     * placeholder name in the resource exactly, including case.
     */
    fun accessibility_range_date(
        context: Context,
        startDate: String,
        endDate: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_range_date,
                mapOf(
                    "startDate" to startDate,
                    "endDate" to endDate
                )
            )
        )


    fun accessibility_save_job_button(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_save_job_button, null)
        )


    fun accessibility_search_filter_button(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_search_filter_button, null)
        )


    /**
     * jobs_number_value is text passed to a plain string resource, not a count. The surrounding
     * wording does not change with the number of jobs, and sort_name is placed as given.
     */
    fun accessibility_search_size_result_sort(
        context: Context,
        jobs_number_value: String,
        sort_name: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_search_size_result_sort,
                mapOf(
                    "jobs_number_value" to jobs_number_value,
                    "sort_name" to sort_name
                )
            )
        )


    /**
     * The parameter order here differs from accessibility_job_card_description. Each value is
     * bound to its placeholder by map key, so only the key spelling has to agree with the
     * resource, not the position.
     */
    fun accessibility_shortlist_card_description(
        context: Context,
        company_name: String,
        job_title: String,
        location: String,
        contract_type: String
    ): String =
        context.format(
            Localized.String(
                R.string.accessibility_shortlist_card_description,
                mapOf(
                    "company_name" to company_name,
                    "job_title" to job_title,
                    "location" to location,
                    "contract_type" to contract_type
                )
            )
        )


    fun accessibility_unsave_job_button(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_unsave_job_button, null)
        )


    /**
     * timeInterval is also camelCase and must be spelled here exactly as in the resource.
     */
    fun add_item_received_time(
        context: Context,
        timeInterval: String
    ): String =
        context.format(
            Localized.String(
                R.string.add_item_received_time,
                mapOf(
                    "timeInterval" to timeInterval
                )
            )
        )


    fun add_new_experience_button_title(context: Context): String =
        context.format(
            Localized.String(R.string.add_new_experience_button_title, null)
        )


    fun add_new_language_button_title(context: Context): String =
        context.format(
            Localized.String(R.string.add_new_language_button_title, null)
        )


    fun add_new_location_button_title(context: Context): String =
        context.format(
            Localized.String(R.string.add_new_location_button_title, null)
        )


    fun ad_item_shortlist_accepted_message(context: Context): String =
        context.format(
            Localized.String(R.string.ad_item_shortlist_accepted_message, null)
        )


    fun ad_item_shortlist_accepted_time(context: Context): String =
        context.format(
            Localized.String(R.string.ad_item_shortlist_accepted_time, null)
        )


    fun ad_item_shortlist_declined_time(context: Context): String =
        context.format(
            Localized.String(R.string.ad_item_shortlist_declined_time, null)
        )


    fun ad_item_shortlist_interested_button_text(context: Context): String =
        context.format(
            Localized.String(R.string.ad_item_shortlist_interested_button_text, null)
        )


    fun ad_item_shortlist_not_interested_button_text(context: Context): String =
        context.format(
            Localized.String(R.string.ad_item_shortlist_not_interested_button_text, null)
        )


    fun ad_item_shortlist_rejected_message(context: Context): String =
        context.format(
            Localized.String(R.string.ad_item_shortlist_rejected_message, null)
        )


    fun applied_job_list_empty_card_subtitle(context: Context): String =
        context.format(
            Localized.String(R.string.applied_job_list_empty_card_subtitle, null)
        )


    fun applied_job_list_empty_card_title(context: Context): String =
        context.format(
            Localized.String(R.string.applied_job_list_empty_card_title, null)
        )


    /**
     * number is a String placed into a plain string resource. No plural form is chosen from it, so
     * "1" and "12" get the same surrounding words.
     */
    fun attending_companies_list_view_title(
        context: Context,
        number: String
    ): String =
        context.format(
            Localized.String(
                R.string.attending_companies_list_view_title,
                mapOf(
                    "number" to number
                )
            )
        )


    fun beginning_search_criteria_picker_first_item_text(context: Context): String =
        context.format(
            Localized.String(R.string.beginning_search_criteria_picker_first_item_text, null)
        )


    fun beginning_search_criteria_textfield_placeholder(context: Context): String =
        context.format(
            Localized.String(R.string.beginning_search_criteria_textfield_placeholder, null)
        )


    fun beginning_search_criteria_title(context: Context): String =
        context.format(
            Localized.String(R.string.beginning_search_criteria_title, null)
        )


    fun bottom_navigation_events_item_title(context: Context): String =
        context.format(
            Localized.String(R.string.bottom_navigation_events_item_title, null)
        )


    fun bottom_navigation_jobs_item_title(context: Context): String =
        context.format(
            Localized.String(R.string.bottom_navigation_jobs_item_title, null)
        )


    fun bottom_navigation_profile_item_title(context: Context): String =
        context.format(
            Localized.String(R.string.bottom_navigation_profile_item_title, null)
        )


    fun bottom_navigation_saved_item_title(context: Context): String =
        context.format(
            Localized.String(R.string.bottom_navigation_saved_item_title, null)
        )


    fun bottom_navigation_search_item_title(context: Context): String =
        context.format(
            Localized.String(R.string.bottom_navigation_search_item_title, null)
        )


    fun button_cancel_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_cancel_title, null)
        )


    fun button_close_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_close_title, null)
        )


    fun button_done_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_done_title, null)
        )


    fun button_save_text(context: Context): String =
        context.format(
            Localized.String(R.string.button_save_text, null)
        )


    fun button_shortlist_opt_in_onboarding_accepted_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_shortlist_opt_in_onboarding_accepted_title, null)
        )


    fun button_shortlist_opt_in_onboarding_refused_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_shortlist_opt_in_onboarding_refused_title, null)
        )


    fun button_update_later_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_update_later_title, null)
        )

}
