/*
 * Turns Android string and plurals resource ids into display text, one accessor per resource, for
 * callers that hold a Context. Each accessor wraps its id in a Localized.String, or in a
 * Localized.Plural when the text depends on a count. Alongside the id goes either a map of named
 * values or null when the text takes none. The accessor then hands that value with the Context to
 * format, either as the two-argument call or as the Context.format extension. The object holds no
 * fields, so calls share no state and may come in any order, and each call builds a fresh
 * Localized value and map. Plural accessors take an Int and use it twice: as the quantity, and as
 * decimal text under a named key.
 */
package com.zenterel.core.localizations

import android.content.Context
import com.zenterel.core.R

/**
 * Accessor functions, each of which formats one localized string resource for the given
 * context, with optional named arguments.
 */
@Suppress("unused")
object Strings {

    /**
     * Uses the Context.format extension with the Context as receiver, and the declared String
     * return type fixes what callers get. Null rather than a map goes in as the second
     * Localized.String argument because this text takes no named values. Every call allocates a
     * new Localized value, since no accessor in this object keeps anything between calls.
     */
    fun accept_all_cookie_button_title(context: Context): String =
        context.format(
            Localized.String(R.string.accept_all_cookie_button_title, null)
        )


    /**
     * As with every no-argument accessor, the result depends only on the resource id and on how
     * format resolves it for the Context given. The function adds no logic of its own.
     */
    fun accessibility_button_calendar(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_button_calendar, null)
        )


    /**
     * Reads accessibility_button_save_job, which is a separate resource from
     * accessibility_save_job_button and accessibility_detailed_job_offer_save. Editing the text of
     * one of them leaves the others unchanged.
     */
    fun accessibility_button_save_job(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_button_save_job, null)
        )


    /**
     * Paired by name with accessibility_detailed_job_offer_share further down, yet each reads its
     * own id. Callers must pick the accessor that matches the resource they want, because nothing
     * links the two.
     */
    fun accessibility_button_share(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_button_share, null)
        )


    /**
     * Takes no date even though its id mentions a start date modal. With null passed for the named
     * values, the text comes back exactly as the resource holds it.
     */
    fun accessibility_close_start_date_modal(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_close_start_date_modal, null)
        )


    /**
     * A third save-related accessibility text next to accessibility_button_save_job and
     * accessibility_save_job_button. Since all three are no-argument lookups, the one a screen
     * uses is decided only by which function it calls.
     */
    fun accessibility_detailed_job_offer_save(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_detailed_job_offer_save, null)
        )


    fun accessibility_detailed_job_offer_share(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_detailed_job_offer_share, null)
        )


    /**
     * Both values arrive as text, so a count such as number_of_filters must be turned into a
     * String by the caller. Because this goes through Localized.String and not Localized.Plural,
     * no count-based form is chosen. Example: (context, "Contract", "3") builds subs
     * {"filter_category_name" to "Contract", "number_of_filters" to "3"}, in that insertion order.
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
     * Shares both keys, filter_name and number_of_result, with the enabled variant below. The two
     * differ only in resource id, so the caller chooses disabled or enabled by which accessor it
     * calls, not by a flag passed here.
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


    /**
     * Mirror of the disabled accessor above, with the same parameter order and the same map keys.
     * The two can be swapped at a call site without touching the arguments.
     */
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
     * All four parameters are Strings, in the order job_title, company_name, contract_type,
     * location. accessibility_shortlist_card_description uses the same keys but starts with
     * company_name, so positional arguments copied between the two still compile yet land under
     * the wrong keys. Named arguments at the call site avoid this.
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
     * Goes to R.plurals through Localized.Plural. event_count is passed once as the Int quantity
     * and once as text through the "$event_count" template, which gives the same digits as
     * toString. Example: event_count = 2 gives quantity 2 and subs {"event_count" to "2"}, and 0
     * gives quantity 0 and "0".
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


    /**
     * Unlike the events and open-position siblings around it, this one takes no count. It reads a
     * plain string resource with null for the named values.
     */
    fun accessibility_job_details_company_content_news(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_job_details_company_content_news, null)
        )


    /**
     * Same two-use pattern as the events plural: job_count = 12 becomes quantity 12 and subs
     * {"job_count" to "12"}. A negative Int is passed unchanged in both places, since nothing here
     * checks the range.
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
     * Takes the employee figure as ready-made text and uses a plain string resource.
     * job_detail_company_number_of_employees further down takes an Int and a plurals resource
     * instead, so the two accessors are not interchangeable.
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
     * The function name and the resource id both carry an upper-case L, while the map key is the
     * lower-case literal "locations". These are three separate spellings, so renaming the
     * parameter or the function leaves the key untouched.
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


    /**
     * Returns the logo's accessibility text with no company name inserted, since subs is null.
     * Every company logo gets the same wording from this accessor.
     */
    fun accessibility_job_detail_company_logo(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_job_detail_company_logo, null)
        )


    /**
     * The key is the literal "type_sector", which matches the parameter name. Renaming the
     * parameter would not rename the key, because the key is its own string literal.
     */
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


    /**
     * Puts company_type under a key of the same spelling. Any value, the empty string included, is
     * stored in the map exactly as given.
     */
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


    /**
     * Shares the key contract_type with the job card and shortlist card descriptions, but each
     * reads its own resource. The same value text can therefore appear in several differently
     * worded sentences.
     */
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


    /**
     * Uses the key "school_name", while other accessors for school text use "schoolName" or
     * "school". The key spelling has to be copied from the accessor for the specific resource
     * rather than assumed.
     */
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


    /**
     * expected_start_date arrives already formatted. This accessor does no date handling and only
     * places the text under its key.
     */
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


    /**
     * Uses the key "time_ago", as does job_detail_published_time further down, while
     * job_details_published_time uses "timeInterval". The three read different resources even
     * though their names are close.
     */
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


    /**
     * The whole location list travels as one String under work_location_list. A caller with
     * several locations must join them before calling, because the accessor neither joins nor
     * splits anything.
     */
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


    /**
     * The sort button's accessibility label takes no current sort name. A label that names the
     * active sort needs accessibility_search_size_result_sort, which receives sort_name.
     */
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


    /**
     * The edit-picture accessibility text is fixed. No file name or picture state reaches it,
     * because subs is null.
     */
    fun accessibility_profile_edit_user_picture(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_profile_edit_user_picture, null)
        )


    /**
     * Keys here are camelCase, "startDate" and "endDate", whereas
     * experiences_start_end_date_formatting uses "start_date" and "end_date". The two maps are not
     * interchangeable even though they carry the same kind of values.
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


    /**
     * The save and unsave button labels are two ids read by two accessors. Nothing here toggles
     * between them, so the caller picks one from the saved state it holds.
     */
    fun accessibility_save_job_button(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_save_job_button, null)
        )


    /**
     * The filter button's accessibility label carries no count of active filters. Counts of
     * filters appear only in accessibility_filter_category_list_item, which takes them as text.
     */
    fun accessibility_search_filter_button(context: Context): String =
        context.format(
            Localized.String(R.string.accessibility_search_filter_button, null)
        )


    /**
     * Both values come in as text, including the job count, so no plural form is chosen here.
     * search_main_job_match_count further down is the Int-based plural for a job count. Example:
     * ("24", sortLabel) builds {"jobs_number_value" to "24", "sort_name" to sortLabel}.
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
     * Parameter order is company_name, job_title, location, contract_type, which differs from the
     * job card description above. The map keys are the same four, so only the resource id and the
     * positional order differ.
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
     * The interval arrives as finished text under "timeInterval". No count or plural rule is
     * applied in this accessor, so any pluralization of the interval has to happen before the
     * call.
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


    /**
     * The add buttons for experience, language and location are three ids with no shared base
     * text. Changing one label leaves the other two as they are.
     */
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


    /**
     * The ad_item_shortlist accessors from here on take no arguments. Each passes null for the
     * named values, so none of their texts can receive data from the caller.
     */
    fun ad_item_shortlist_accepted_message(context: Context): String =
        context.format(
            Localized.String(R.string.ad_item_shortlist_accepted_message, null)
        )


    /**
     * Despite the time wording in its id, this accessor takes no time value. The resource text
     * comes back with no substitution, as does the declined-time text just below.
     */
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


    /**
     * The subtitle and title of the empty applied-jobs card are read by two separate calls. A
     * caller showing both needs two format calls with its Context.
     */
    fun applied_job_list_empty_card_subtitle(context: Context): String =
        context.format(
            Localized.String(R.string.applied_job_list_empty_card_subtitle, null)
        )


    fun applied_job_list_empty_card_title(context: Context): String =
        context.format(
            Localized.String(R.string.applied_job_list_empty_card_title, null)
        )


    /**
     * number is text, not an Int, so the title uses one fixed wording whatever the value. The key
     * "number" is also used by event_detail_attending_company_section_see_more_button_title, which
     * has its own resource.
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


    /**
     * The criteria picker's first item, the text field placeholder and the title below are three
     * fixed texts. The picker's other items do not come from this object.
     */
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


    /**
     * The five bottom-navigation titles that follow are independent no-argument lookups. Their
     * declaration order here says nothing about the order of the tabs.
     */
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


    /**
     * Cancel, close, done and save button titles are each their own resource. Several screens may
     * show the same word through different accessors, and changing this one affects only callers
     * of button_cancel_title.
     */
    fun button_cancel_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_cancel_title, null)
        )


    fun button_close_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_close_title, null)
        )


    /**
     * button_done_title and done_button_title further down read two different ids. They are
     * separate resources even though their names hold the same words.
     */
    fun button_done_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_done_title, null)
        )


    fun button_save_text(context: Context): String =
        context.format(
            Localized.String(R.string.button_save_text, null)
        )


    /**
     * The accepted and refused opt-in titles are separate resources, and the accessor chosen
     * decides which text is shown. Neither takes the user's current choice.
     */
    fun button_shortlist_opt_in_onboarding_accepted_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_shortlist_opt_in_onboarding_accepted_title, null)
        )


    fun button_shortlist_opt_in_onboarding_refused_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_shortlist_opt_in_onboarding_refused_title, null)
        )


    /**
     * Reads the update-later label. Its update-now counterpart below switches to the
     * named-argument call style but is built the same way, from an id and null values.
     */
    fun button_update_later_title(context: Context): String =
        context.format(
            Localized.String(R.string.button_update_later_title, null)
        )


    // Accessors that resolve localized UI strings by passing a string resource to the shared formatter.
    /**
     * Every accessor takes the Context on each call, and the class holds no fields, so instances
     * keep no state and any instance gives the same result. An accessor with no placeholder value
     * passes null for subs rather than an empty map.
     */
    fun button_update_now_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.button_update_now_title,
            subs = null
        )
    )

    /**
     * From here the calls name their arguments: context and localized for format, id and subs for
     * Localized.String. Writing the named arguments in another order would still make the same
     * call. Example: date = d gives subs {"date" to d}.
     */
    fun card_job_applied_date_title(context: Context, date: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_job_applied_date_title,
            subs = mapOf("date" to date)
        )
    )

    /**
     * The reminder swipe description and title take no values. Any swipe direction or count in
     * them is fixed by the resource text.
     */
    fun card_reminder_swipe_description(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_reminder_swipe_description,
            subs = null
        )
    )

    fun card_reminder_swipe_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_reminder_swipe_title,
            subs = null
        )
    )

    /**
     * Uses the same "date" key as card_job_applied_date_title but reads the shortlist card
     * resource. Calling the wrong one of the two gives the other card's wording with the same
     * date.
     */
    fun card_shortlist_applied_date_title(context: Context, date: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_shortlist_applied_date_title,
            subs = mapOf("date" to date)
        )
    )

    fun card_tuto_swipe_accessibility_explaination(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_accessibility_explaination,
            subs = null
        )
    )

    /**
     * The swipe tutorial body, delete text, save text and title are four separate ids. Only the
     * accessibility explanation above is a distinct fifth text for the same tutorial.
     */
    fun card_tuto_swipe_body(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_body,
            subs = null
        )
    )

    fun card_tuto_swipe_delete_text(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_delete_text,
            subs = null
        )
    )

    fun card_tuto_swipe_save_text(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_save_text,
            subs = null
        )
    )

    fun card_tuto_swipe_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.card_tuto_swipe_title,
            subs = null
        )
    )

    /**
     * confirm_button_title is one of several confirm labels, alongside
     * experience_edit_dialog_confirm_button and rank_dialog_button_confirm_title. Each is its own
     * resource, so changing one leaves the others as they are.
     */
    fun confirm_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.confirm_button_title,
            subs = null
        )
    )

    fun consent_settings_view_section_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.consent_settings_view_section_title,
            subs = null
        )
    )

    /**
     * The contract type search title is separate from contract_type_search-like titles in the
     * filters, such as search_filter_contract_view_title. Each screen reads its own id.
     */
    fun contract_type_search_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.contract_type_search_view_title,
            subs = null
        )
    )

    fun cookies_preferences_textview(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.cookies_preferences_textview,
            subs = null
        )
    )

    fun cookie_detail_policy_textview(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.cookie_detail_policy_textview,
            subs = null
        )
    )

    /**
     * The country picker title is fixed. No country list or selected country is passed through
     * this accessor.
     */
    fun country_picker_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.country_picker_title,
            subs = null
        )
    )

    fun cover_letter_preview_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.cover_letter_preview_view_title,
            subs = null
        )
    )

    /**
     * The CV field title is separate from onboarding_profile_cv_field_description. Title and
     * description are two lookups.
     */
    fun cv_field_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.cv_field_title,
            subs = null
        )
    )

    /**
     * The delete-account dialog body, delete button title and title are three separate lookups.
     * Building the dialog needs all three calls with the same Context.
     */
    fun delete_account_confirmation_pop_up_body(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_account_confirmation_pop_up_body,
            subs = null
        )
    )

    fun delete_account_confirmation_pop_up_delete_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_account_confirmation_pop_up_delete_button_title,
            subs = null
        )
    )

    fun delete_account_confirmation_pop_up_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_account_confirmation_pop_up_title,
            subs = null
        )
    )

    /**
     * The delete buttons for language and location are independent texts. Neither includes the
     * name of the item being deleted, because both pass null.
     */
    fun delete_language_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_language_button_title,
            subs = null
        )
    )

    fun delete_location_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.delete_location_button_title,
            subs = null
        )
    )

    /**
     * The three deprecated_screen texts take no values, so the screen's wording is fixed entirely
     * by the resources. A version number, for instance, cannot be inserted through these
     * accessors.
     */
    fun deprecated_screen_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.deprecated_screen_button_title,
            subs = null
        )
    )

    fun deprecated_screen_description(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.deprecated_screen_description,
            subs = null
        )
    )

    fun deprecated_screen_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.deprecated_screen_title,
            subs = null
        )
    )

    /**
     * Pairs with select_all_button_title much further down. The two labels are not derived from
     * each other, and each reads its own id.
     */
    fun deselect_all_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.deselect_all_button_title,
            subs = null
        )
    )

    fun done_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.done_button_title,
            subs = null
        )
    )

    fun edit_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_button_title,
            subs = null
        )
    )

    /**
     * edit_location_item_title and edit_location_view_title are different ids. Unlike
     * locations_view_item_title further down, the item title takes no index, so every item gets
     * the same text.
     */
    fun edit_language_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_language_view_title,
            subs = null
        )
    )

    fun edit_location_item_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_location_item_title,
            subs = null
        )
    )

    fun edit_location_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_location_view_title,
            subs = null
        )
    )

    fun edit_profile_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_button_title,
            subs = null
        )
    )

    /**
     * The edit_profile placeholders from here through study level are all fixed texts with null
     * values. None takes the value already typed in its field.
     */
    fun edit_profile_courses_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_courses_placeholder,
            subs = null
        )
    )

    fun edit_profile_empty_goal_subtitle(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_empty_goal_subtitle,
            subs = null
        )
    )

    fun edit_profile_empty_goal_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_empty_goal_title,
            subs = null
        )
    )

    fun edit_profile_first_name_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_first_name_placeholder,
            subs = null
        )
    )

    /**
     * The goal section title sits beside the empty-goal title and subtitle above. All three are
     * plain lookups, and choosing the empty variant is not done here.
     */
    fun edit_profile_goal_section_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_goal_section_title,
            subs = null
        )
    )

    fun edit_profile_graduation_year_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_graduation_year_placeholder,
            subs = null
        )
    )

    fun edit_profile_last_name_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_last_name_placeholder,
            subs = null
        )
    )

    fun edit_profile_school_country_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_school_country_placeholder,
            subs = null
        )
    )

    fun edit_profile_school_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_school_placeholder,
            subs = null
        )
    )

    fun edit_profile_study_level_placeholder(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_study_level_placeholder,
            subs = null
        )
    )

    fun edit_profile_success_message(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_success_message,
            subs = null
        )
    )

    /**
     * The three edit_profile_universal_journey titles are separate from the
     * universal_journey_*_title resources near the end of this object. The same words on two
     * screens can therefore be changed independently.
     */
    fun edit_profile_universal_journey_explore_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_universal_journey_explore_title,
            subs = null
        )
    )

    fun edit_profile_universal_journey_job_search_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_universal_journey_job_search_title,
            subs = null
        )
    )

    fun edit_profile_universal_journey_know_yourself_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_universal_journey_know_yourself_title,
            subs = null
        )
    )

    /**
     * The edit profile view title is independent of edit_profile_button_title above. Changing one
     * label does not change the other.
     */
    fun edit_profile_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.edit_profile_view_title,
            subs = null
        )
    )

    fun enable_notification_view_button_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_button_title,
            subs = null
        )
    )

    /**
     * The subtitle accessors are declared as one, three, two. Declaration order has no effect,
     * because each call reads only its own id.
     */
    fun enable_notification_view_subtitle_one(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_subtitle_one,
            subs = null
        )
    )

    fun enable_notification_view_subtitle_three(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_subtitle_three,
            subs = null
        )
    )

    fun enable_notification_view_subtitle_two(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_subtitle_two,
            subs = null
        )
    )

    /**
     * The enable-notification view title completes the set of one button title, three subtitles
     * and one title, all fixed texts with no user data.
     */
    fun enable_notification_view_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enable_notification_view_title,
            subs = null
        )
    )

    /**
     * Inserts school_name into the featuring title. The message and title accessors right after it
     * take no school and cannot show one.
     */
    fun enhanced_school_explanation_featuring_title(context: Context, school_name: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enhanced_school_explanation_featuring_title,
            subs = mapOf("school_name" to school_name)
        )
    )

    /**
     * The enhanced school explanation message is fixed, with no school name. Only the featuring
     * title above receives one.
     */
    fun enhanced_school_explanation_message(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enhanced_school_explanation_message,
            subs = null
        )
    )

    fun enhanced_school_explanation_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.enhanced_school_explanation_title,
            subs = null
        )
    )

    /**
     * The password-protected resume error is a fixed text. No file name is passed, since subs is
     * null.
     */
    fun error_when_adding_resume_with_password(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.error_when_adding_resume_with_password,
            subs = null
        )
    )

    /**
     * The empty events list subtitle and title are plain lookups. The count of events is not part
     * of them.
     */
    fun events_list_view_empty_subtitle(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.events_list_view_empty_subtitle,
            subs = null
        )
    )

    fun events_list_view_empty_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.events_list_view_empty_title,
            subs = null
        )
    )

    /**
     * Status texts for event cards split into two kinds. Full, registered and registration closed
     * take nothing, while the in-progress, registration-coming and starts-in texts take a
     * time_left value.
     */
    fun event_card_status_full(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_full,
            subs = null
        )
    )

    /**
     * time_left arrives as ready text. No unit or plural choice happens here; the accessor only
     * places the value under the key time_left.
     */
    fun event_card_status_in_progress_formatted(context: Context, time_left: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_in_progress_formatted,
            subs = mapOf("time_left" to time_left)
        )
    )

    fun event_card_status_registered(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_registered,
            subs = null
        )
    )

    fun event_card_status_registration_closed(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_registration_closed,
            subs = null
        )
    )

    /**
     * Uses the same time_left key as the in-progress and starts-in texts. One computed
     * remaining-time string can therefore be given to whichever of the three matches the event's
     * state.
     */
    fun event_card_status_registration_coming_formatted(context: Context, time_left: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_registration_coming_formatted,
            subs = mapOf("time_left" to time_left)
        )
    )

    fun event_card_status_starts_in_formatted(context: Context, time_left: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_card_status_starts_in_formatted,
            subs = mapOf("time_left" to time_left)
        )
    )

    /**
     * Takes four String values in the order start_date, start_time, end_date, end_time and places
     * them in a four-entry map in that order. Since all four are Strings, swapping two positional
     * arguments still compiles; passing an end time as start_time would, for example, put it under
     * the wrong key. event_single_date_formatted below has no end_date key.
     */
    fun event_dates_formatted_range(context: Context, start_date: String, start_time: String, end_date: String, end_time: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_dates_formatted_range,
            subs = mapOf("start_date" to start_date, "start_time" to start_time, "end_date" to end_date, "end_time" to end_time)
        )
    )

    /**
     * number is a String under the key "number", the same key the attending companies list title
     * uses. The two read different resources.
     */
    fun event_detail_attending_company_section_see_more_button_title(context: Context, number: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_attending_company_section_see_more_button_title,
            subs = mapOf("number" to number)
        )
    )

    /**
     * The attending company section title takes no count. Only the see-more button above receives
     * the number.
     */
    fun event_detail_attending_company_section_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_attending_company_section_title,
            subs = null
        )
    )

    /**
     * The join, manage slot, register, unregister and waiting list button titles are separate
     * no-argument lookups. Which one applies is decided outside this object.
     */
    fun event_detail_button_join_event_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_join_event_title,
            subs = null
        )
    )

    fun event_detail_button_manage_slot_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_manage_slot_title,
            subs = null
        )
    )

    fun event_detail_button_register_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_register_title,
            subs = null
        )
    )

    fun event_detail_button_unregister_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_unregister_title,
            subs = null
        )
    )

    fun event_detail_button_waiting_list_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_button_waiting_list_title,
            subs = null
        )
    )

    /**
     * The description section title is fixed. It is separate from the details and organizer
     * section titles further down.
     */
    fun event_detail_description_section_title(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_description_section_title,
            subs = null
        )
    )

    /**
     * The event-full detail text takes no capacity or attendee count, so any figure it shows is
     * part of the resource itself.
     */
    fun event_detail_details_event_full(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_details_event_full,
            subs = null
        )
    )

    /**
     * The not-unregistrable and pending-validation explanations are two fixed texts. Neither
     * receives a deadline or reason from the caller.
     */
    fun event_detail_details_not_unregistrable_explanation(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_details_not_unregistrable_explanation,
            subs = null
        )
    )

    fun event_detail_details_pending_validation_explanation(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_details_pending_validation_explanation,
            subs = null
        )
    )

    fun event_detail_details_registeration_closed(context: Context) = format(
        context = context,
        localized = Localized.String(
            id = R.string.event_detail_details_registeration_closed,
            subs = null
        )
    )


    /**
     * Block body with an explicit return, declared to return String. It behaves like the
     * expression-bodied accessors.
     */
    fun experiences_contract_type_list_view_title(context: Context): String {
        // The Context goes first and the Localized value second. The named-argument calls above
        // use the parameter names context and localized for these two.
        return format(
            context,
            Localized.String(
                R.string.experiences_contract_type_list_view_title,
                null
            )
        )
    }

    /**
     * experiences_current_date_exp takes no date. The text marking a current experience comes from
     * the resource alone.
     */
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
     * Builds a two-entry map with snake_case keys start_date and end_date. Example: ("s", "e")
     * gives {"start_date" to "s", "end_date" to "e"}. These keys differ from the camelCase pair in
     * accessibility_range_date.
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

    /**
     * The add-experience subtitle and title are fixed. They are separate from
     * experience_edit_header_title further down.
     */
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

    /**
     * The experience_edit placeholders for company through start date are fixed texts. None
     * receives the value already typed in its field.
     */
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

    /**
     * The delete button, dialog body and dialog title are three separate ids.
     * experience_edit_dialog_confirm_button is a fourth separate id, distinct from
     * confirm_button_title.
     */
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

    /**
     * The expired session message is fixed and includes no user or timing data.
     */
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

    /**
     * The expired shortlist title and the subtitle above are two plain lookups with null values,
     * so no expiry time can be inserted through them.
     */
    fun expired_shortlist_title(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.expired_shortlist_title,
                null
            )
        )
    }

    /**
     * The feed search placeholder and toolbar subtitle are independent texts. Neither receives a
     * query or count.
     */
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

    /**
     * The three file_download texts for error, progress and success take no file name or
     * percentage. Each returns a fixed text for its state.
     */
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
     * The first key is spelled filter_categorie_title, like the parameter, and the second is
     * category_result_number, also text. Example: ("Contract", "7") gives
     * {"filter_categorie_title" to "Contract", "category_result_number" to "7"}. No plural form is
     * picked, because this is Localized.String.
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

    /**
     * The exclusivity and partner facet titles are fixed. They do not take the school name that
     * filter_specialized_section_title receives.
     */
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
     * uni_name fills the specialized section title. The general section title above takes no name,
     * so only this heading varies by school.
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

    /**
     * The delete and save job offer texts come as onboarding titles and plain titles, four ids in
     * all. The onboarding variant is chosen by calling it, not by a flag.
     */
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

    /**
     * The end-of-feed description and title take no values, so the wording is the same however
     * many items were shown.
     */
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

    /**
     * The job ads section title takes no count, unlike home_shortlists_section_title below, which
     * receives shortlists_number.
     */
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
     * shortlists_number is text, so the heading does not switch wording by count. A caller with an
     * Int converts it first, for example with toString.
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

    /**
     * The tutorial descriptions below split by profile complete or incomplete and by empty or
     * filled job offers, and each is a separate id. Choosing among them happens in the caller,
     * since these accessors take no flags.
     */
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

    /**
     * The complete-profile title has a shortlist variant further down. Both are fixed texts read
     * by separate accessors.
     */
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

    /**
     * The inno_test texts for the two tests each come as description, name and title, six ids
     * here, and take no values.
     */
    fun inno_test_freya_test_description(context: Context): String {
        return format(
            context,
            Localized.String(
                R.string.inno_test_freya_test_description,
                null
            )
        )
    }

    /**
     * The test name here is a separate id from inno_test_result_freya_test_name further down. The
     * result screen therefore does not reuse this text.
     */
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

    /**
     * The event_detail_details registration texts resume here. Each is a no-argument lookup except
     * the not-opened and opened texts, which take a duration.
     */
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
     * duration is inserted as given under the key duration. The opened variant below uses the same
     * key, so one computed duration string serves either state.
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

    /**
     * The refused status and its explanation are two ids. A caller showing both makes two lookups,
     * and neither takes a reason.
     */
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

    /**
     * The unauthorized registration text is fixed and does not say which rule blocked the user,
     * since subs is null.
     */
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

    /**
     * The details, organizer and room key section titles are fixed. None receives the event's own
     * data.
     */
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
     * The key is the bare "time". view_card_shortlist_expiration_title_android also uses "time",
     * for a different resource.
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
     * number_of_events is text here, unlike the Int-based plural accessors. The pinned-events
     * title below takes the same key, so one count string fits both headings.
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
     * The key is the generic "value", which profile_missing_info_gauge_title also uses. Each
     * accessor reads its own resource, so the shared key name ties nothing together.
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

    /**
     * The registration-closed text takes no closing time.
     * event_detail_details_registration_opened_formatted is the variant that receives a duration.
     */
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
     * Takes three keys, start_date, start_time and end_time, with no end_date, in contrast with
     * event_dates_formatted_range. Example: ("d", "t1", "t2") gives {"start_date" to "d",
     * "start_time" to "t1", "end_time" to "t2"}.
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


    // Each function formats a localized resource for the given context, with optional named arguments.
    /**
     * Calls without arguments pass null for subs rather than an empty map. Each function is named
     * after its R.string id, so renaming or removing a resource stops the matching line here from
     * compiling.
     */
    fun inno_test_profile_section(context: Context) =
        format(context, Localized.String(R.string.inno_test_profile_section, null))

    /**
     * Named-argument form with a one-entry map under "date". No return type is written, so the
     * result type is inferred from format.
     */
    fun inno_test_result_completion_date(context: Context, date: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.inno_test_result_completion_date,
            subs = mapOf(
                "date" to date
            )
        )
    )

    fun inno_test_result_freya_test_cta_title(context: Context) =
        format(context, Localized.String(R.string.inno_test_result_freya_test_cta_title, null))

    /**
     * The result-screen test name is its own id, separate from inno_test_freya_test_name. Changing
     * one leaves the other as it is.
     */
    fun inno_test_result_freya_test_name(context: Context) =
        format(context, Localized.String(R.string.inno_test_result_freya_test_name, null))

    fun inno_test_result_freya_test_title(context: Context) =
        format(context, Localized.String(R.string.inno_test_result_freya_test_title, null))

    /**
     * The same separation applies for the second test: the result name and title here are distinct
     * from inno_test_marco_test_name and inno_test_marco_test_title.
     */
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

    /**
     * The jobalert_shortlist_subscription texts and the job_alert_subscription texts further on
     * are different ids. Each accessor reads only its own resource.
     */
    fun jobalert_shortlist_subscription_description(context: Context) =
        format(context, Localized.String(R.string.jobalert_shortlist_subscription_description, null))

    fun jobalert_shortlist_subscription_title(context: Context) =
        format(context, Localized.String(R.string.jobalert_shortlist_subscription_title, null))

    /**
     * The internal apply and two-click apply tags are separate fixed texts. The apply kind is
     * chosen by the accessor called.
     */
    fun job_ad_apply_tag_internal_apply(context: Context) =
        format(context, Localized.String(R.string.job_ad_apply_tag_internal_apply, null))

    fun job_ad_apply_tag_two_click_apply(context: Context) =
        format(context, Localized.String(R.string.job_ad_apply_tag_two_click_apply, null))

    fun job_ad_card_partner_tag_title(context: Context) =
        format(context, Localized.String(R.string.job_ad_card_partner_tag_title, null))

    /**
     * Accept, deny, description, emphasized text, switch description, switch title and title of
     * the job alert subscription are read one by one. The emphasized text is its own resource and
     * is not extracted from the description here.
     */
    fun job_alert_subscription_accept(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_accept, null))

    fun job_alert_subscription_deny(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_deny, null))

    fun job_alert_subscription_description(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_description, null))

    fun job_alert_subscription_description_emphasized_text(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_description_emphasized_text, null))

    fun job_alert_subscription_switch_description(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_switch_description, null))

    fun job_alert_subscription_switch_title(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_switch_title, null))

    fun job_alert_subscription_title(context: Context) =
        format(context, Localized.String(R.string.job_alert_subscription_title, null))

    /**
     * The apply button title is one of several apply labels, next to job_details_button_apply_text
     * and job_details_top_button_apply_text, and each has its own id.
     */
    fun job_application_apply_button_title(context: Context) =
        format(context, Localized.String(R.string.job_application_apply_button_title, null))

    fun job_application_congratulation_close_button_title(context: Context) =
        format(context, Localized.String(R.string.job_application_congratulation_close_button_title, null))

    fun job_application_congratulation_confirmation_title(context: Context) =
        format(context, Localized.String(R.string.job_application_congratulation_confirmation_title, null))

    fun job_application_congratulation_description(context: Context) =
        format(context, Localized.String(R.string.job_application_congratulation_description, null))

    fun job_application_congratulation_description_emphasized_saved(context: Context) =
        format(context, Localized.String(R.string.job_application_congratulation_description_emphasized_saved, null))

    fun job_application_file_hint(context: Context) =
        format(context, Localized.String(R.string.job_application_file_hint, null))

    /**
     * The upload CV subtitle is fixed. The allowed formats and size limit are not passed in.
     */
    fun job_application_upload_cv_subtitle(context: Context) =
        format(context, Localized.String(R.string.job_application_upload_cv_subtitle, null))

    fun job_application_with_cv_congratulation_view_title(context: Context) =
        format(context, Localized.String(R.string.job_application_with_cv_congratulation_view_title, null))

    fun job_application_with_cv_view_title(context: Context) =
        format(context, Localized.String(R.string.job_application_with_cv_view_title, null))

    fun job_card_matching_criteria_all_text(context: Context) =
        format(context, Localized.String(R.string.job_card_matching_criteria_all_text, null))

    /**
     * number_of_match is text under the key of the same name. The plain-text variant just below
     * uses the same key and argument, so one value can be passed to both and the caller picks the
     * one it needs.
     */
    fun job_card_matching_criteria_some_emphasized_text(context: Context, number_of_match: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_card_matching_criteria_some_emphasized_text,
                subs = mapOf(
                    "number_of_match" to number_of_match
                )
            )
        )

    fun job_card_matching_criteria_some_text(context: Context, number_of_match: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.job_card_matching_criteria_some_text,
            subs = mapOf(
                "number_of_match" to number_of_match
            )
        )
    )

    /**
     * The job category search title is separate from search_filter_job_category_view_title. The
     * two screens can word it differently.
     */
    fun job_category_search_view_title(context: Context) =
        format(context, Localized.String(R.string.job_category_search_view_title, null))

    fun job_criteria_field_title(context: Context) =
        format(context, Localized.String(R.string.job_criteria_field_title, null))

    /**
     * The key is camelCase "companyName", while other accessors use "company_name". Each key is
     * whatever literal its accessor writes, not derived from a common rule.
     */
    fun job_details_accessibility_company_redirection(context: Context, companyName: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_details_accessibility_company_redirection,
                subs = mapOf(
                    "companyName" to companyName
                )
            )
        )

    fun job_details_already_applied_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_already_applied_button_title, null))

    fun job_details_already_applied_description_title(context: Context) =
        format(context, Localized.String(R.string.job_details_already_applied_description_title, null))

    /**
     * Takes a date, while the description_title above takes none.
     * shortlist_details_already_applied_description_with_date_title is a separate resource with
     * the same "date" key.
     */
    fun job_details_already_applied_description_with_date_title(context: Context, date: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_details_already_applied_description_with_date_title,
                subs = mapOf("date" to date)
            )
        )

    /**
     * company_name fills the partner application title. The fast apply and two-click partner
     * subtitles further on take no company name.
     */
    fun job_details_application_company_partner_title(context: Context, company_name: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_details_application_company_partner_title,
                subs = mapOf(
                    "company_name" to company_name
                )
            )
        )

    fun job_details_bottom_apply_layout_description(context: Context) =
        format(context, Localized.String(R.string.job_details_bottom_apply_layout_description, null))

    /**
     * The bottom apply layout description and its bold part are two separate lookups, and this
     * object does not combine them.
     */
    fun job_details_bottom_apply_layout_description_bold(context: Context) =
        format(context, Localized.String(R.string.job_details_bottom_apply_layout_description_bold, null))

    /**
     * The key is camelCase "firstName", matching the parameter. onboarding_choice_view_title uses
     * "first_name", and shortlist_view_title also uses "firstName", each for its own resource.
     */
    fun job_details_bottom_apply_layout_title(context: Context, firstName: String) =
        format(
            context = context,
            localized = Localized.String(
                id = R.string.job_details_bottom_apply_layout_title,
                subs = mapOf(
                    "firstName" to firstName
                )
            )
        )

    fun job_details_button_apply_text(context: Context) =
        format(context, Localized.String(R.string.job_details_button_apply_text, null))

    /**
     * The smart apply text sits beside the plain apply text above. Both are fixed, and the apply
     * mode is chosen by the caller's choice of accessor.
     */
    fun job_details_button_smart_apply_text(context: Context) =
        format(context, Localized.String(R.string.job_details_button_smart_apply_text, null))

    /**
     * The company content titles and subtitles for events, news and open positions take no count
     * here. Counts appear only in the accessibility_job_details_company_content plural accessors
     * near the top.
     */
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

    /**
     * The company details title and insights button title are fixed texts. The insight count goes
     * only into the plural description below.
     */
    fun job_details_company_details_title(context: Context) =
        format(context, Localized.String(R.string.job_details_company_details_title, null))

    fun job_details_company_insights_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_company_insights_button_title, null))

    /**
     * Plural lookup with named arguments: id is the plurals resource, quantity the raw count, and
     * subs the same count as text through toString. Example: insight_count = 1 gives quantity 1
     * and subs {"insight_count" to "1"}, and insight_count = 5 gives 5 and "5".
     */
    fun job_details_company_insights_description(context: Context, insight_count: Int) = format(
        context = context,
        localized = Localized.Plural(
            id = R.plurals.job_details_company_insights_description,
            quantity = insight_count,
            subs = mapOf(
                "insight_count" to insight_count.toString()
            )
        )
    )

    fun job_details_company_insights_description_emphasize(context: Context) =
        format(context, Localized.String(R.string.job_details_company_insights_description_emphasize, null))

    fun job_details_description_fold_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_description_fold_button_title, null))

    /**
     * The fold and unfold labels are separate ids. The caller selects one by the current expanded
     * state, since neither accessor takes it.
     */
    fun job_details_description_unfold_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_description_unfold_button_title, null))

    /**
     * school_name goes under the key of the same spelling, as in job_details_parnter_tag_text
     * below. The exclusivity accessibility text near the top uses the same key too.
     */
    fun job_details_exclusive_title(context: Context, school_name: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.job_details_exclusive_title,
            subs = mapOf(
                "school_name" to school_name
            )
        )
    )

    fun job_details_expired_description_title(context: Context) =
        format(context, Localized.String(R.string.job_details_expired_description_title, null))

    /**
     * The fast apply button and partner subtitle are fixed texts. The instant app apply title just
     * after them is a third, separate id.
     */
    fun job_details_fast_apply_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_fast_apply_button_title, null))

    fun job_details_fast_apply_company_partner_subtitle(context: Context) =
        format(context, Localized.String(R.string.job_details_fast_apply_company_partner_subtitle, null))

    fun job_details_instant_app_apply_button_title(context: Context) =
        format(context, Localized.String(R.string.job_details_instant_app_apply_button_title, null))

    /**
     * The job description label and the offer details titles that follow are section headings with
     * no job data inserted.
     */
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
     * school_name fills the partner tag and is inserted unchanged. Any shortening must happen
     * before the call, as with truncated_school_name below.
     */
    fun job_details_parnter_tag_text(context: Context, school_name: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.job_details_parnter_tag_text,
            subs = mapOf("school_name" to school_name)
        )
    )

    /**
     * Uses the camelCase key "timeInterval", as in add_item_received_time.
     * job_detail_published_time below reads a different resource under "time_ago".
     */
    fun job_details_published_time(context: Context, timeInterval: String) = format(
        context = context,
        localized = Localized.String(
            id = R.string.job_details_published_time,
            subs = mapOf("timeInterval" to timeInterval)
        )
    )


    fun job_details_snackbar_save_message(context: Context) =
        format(context, Localized.String(R.string.job_details_snackbar_save_message, null))

    /**
     * The save and unsave snackbar messages are fixed texts with no job title inserted, since both
     * pass null.
     */
    fun job_details_snackbar_unsave_message(context: Context) =
        format(context, Localized.String(R.string.job_details_snackbar_unsave_message, null))

    /**
     * The as-soon-as-possible start text is separate from search_filter_start_date_asap_item_text.
     * The two can differ in wording.
     */
    fun job_details_start_date_soon_as_possible(context: Context) =
        format(context, Localized.String(R.string.job_details_start_date_soon_as_possible, null))

    fun job_details_top_button_apply_text(context: Context) =
        format(context, Localized.String(R.string.job_details_top_button_apply_text, null))


    // Getters that format the localized job detail, landing, language, location, mail, maintenance,
    // message, resume and notification strings for a given context.
    fun job_details_two_clicks_apply_button_title(context: Context) = format(context, Localized.String(R.string.job_details_two_clicks_apply_button_title, null))

    /**
     * The partner subtitle for the two-click apply path takes no company name, like the fast apply
     * subtitle above and unlike job_details_application_company_partner_title.
     */
    fun job_details_two_clicks_apply_company_partner_subtitle(context: Context) = format(context, Localized.String(R.string.job_details_two_clicks_apply_company_partner_subtitle, null))

    /**
     * The follow and unfollow labels are separate ids. The choice between them is left to the
     * caller's follow state.
     */
    fun job_detail_company_follow_button(context: Context) = format(context, Localized.String(R.string.job_detail_company_follow_button, null))

    fun job_detail_company_info(context: Context) = format(context, Localized.String(R.string.job_detail_company_info, null))

    fun job_detail_company_insights_section_title(context: Context) = format(context, Localized.String(R.string.job_detail_company_insights_section_title, null))

    /**
     * Plural lookup on one line: number_count is the quantity and, as text, the value under
     * "number_count". Example: 3 countries gives quantity 3 and subs {"number_count" to "3"}.
     */
    fun job_detail_company_number_of_countries(context: Context, number_count: Int) = format(context, Localized.Plural(R.plurals.job_detail_company_number_of_countries, number_count, mapOf("number_count" to number_count.toString())))

    /**
     * Uses the same key "number_count" as the countries plural but its own plurals id. In
     * contrast, accessibility_job_detail_company_employees takes the figure as text through a
     * plain string resource.
     */
    fun job_detail_company_number_of_employees(context: Context, number_count: Int) = format(context, Localized.Plural(R.plurals.job_detail_company_number_of_employees, number_count, mapOf("number_count" to number_count.toString())))

    /**
     * The instant app page button title and the regular one are separate ids, picked by which
     * accessor is called.
     */
    fun job_detail_company_page_button_instant_app_title(context: Context) = format(context, Localized.String(R.string.job_detail_company_page_button_instant_app_title, null))

    fun job_detail_company_page_button_title(context: Context) = format(context, Localized.String(R.string.job_detail_company_page_button_title, null))

    /**
     * The value goes under truncated_school_name exactly as passed. This accessor neither shortens
     * it nor checks its length.
     */
    fun job_detail_company_school_partner(context: Context, truncated_school_name: String) = format(context, Localized.String(R.string.job_detail_company_school_partner, mapOf("truncated_school_name" to truncated_school_name)))

    fun job_detail_company_unfollow_button(context: Context) = format(context, Localized.String(R.string.job_detail_company_unfollow_button, null))

    /**
     * location_number is text. job_location_multi below takes no count at all, so only this
     * accessor can show the number.
     */
    fun job_detail_location_count(context: Context, location_number: String) = format(context, Localized.String(R.string.job_detail_location_count, mapOf("location_number" to location_number)))

    fun job_detail_location_list_hide(context: Context) = format(context, Localized.String(R.string.job_detail_location_list_hide, null))

    /**
     * Shares "time_ago" with accessibility_job_detail_published_time but reads
     * job_detail_published_time, a different id.
     */
    fun job_detail_published_time(context: Context, time_ago: String) = format(context, Localized.String(R.string.job_detail_published_time, mapOf("time_ago" to time_ago)))

    fun job_detail_remote_possible(context: Context) = format(context, Localized.String(R.string.job_detail_remote_possible, null))

    fun job_location_multi(context: Context) = format(context, Localized.String(R.string.job_location_multi, null))

    fun job_simplified_application_congratulation_view_title(context: Context) = format(context, Localized.String(R.string.job_simplified_application_congratulation_view_title, null))

    /**
     * The catch phrases are declared in name order, not numeric order. Callers reach each phrase
     * by name, so reordering these lines changes nothing.
     */
    fun landing_catch_phrase_four(context: Context) = format(context, Localized.String(R.string.landing_catch_phrase_four, null))

    fun landing_catch_phrase_one(context: Context) = format(context, Localized.String(R.string.landing_catch_phrase_one, null))

    fun landing_catch_phrase_three(context: Context) = format(context, Localized.String(R.string.landing_catch_phrase_three, null))

    fun landing_catch_phrase_two(context: Context) = format(context, Localized.String(R.string.landing_catch_phrase_two, null))

    fun landing_companies_description(context: Context) = format(context, Localized.String(R.string.landing_companies_description, null))

    /**
     * The create account and log in button titles are fixed. The landing screen's companies
     * description above is a separate lookup.
     */
    fun landing_create_account_button_title(context: Context) = format(context, Localized.String(R.string.landing_create_account_button_title, null))

    fun landing_log_in_button_title(context: Context) = format(context, Localized.String(R.string.landing_log_in_button_title, null))

    fun languages_field_title(context: Context) = format(context, Localized.String(R.string.languages_field_title, null))

    fun languages_view_title(context: Context) = format(context, Localized.String(R.string.languages_view_title, null))

    /**
     * The error for a language already added takes no language name, since subs is null.
     */
    fun language_already_added_error_message(context: Context) = format(context, Localized.String(R.string.language_already_added_error_message, null))

    /**
     * The language level labels, elementary through professional working, plus the placeholder and
     * view title, are fixed no-argument lookups. This object has no function from a level value to
     * its label; each label is reached only by its own accessor.
     */
    fun language_level_elementary(context: Context) = format(context, Localized.String(R.string.language_level_elementary, null))

    fun language_level_full_pofessional(context: Context) = format(context, Localized.String(R.string.language_level_full_pofessional, null))

    fun language_level_limited_working(context: Context) = format(context, Localized.String(R.string.language_level_limited_working, null))

    fun language_level_native_or_bilingual(context: Context) = format(context, Localized.String(R.string.language_level_native_or_bilingual, null))

    fun language_level_placeholder(context: Context) = format(context, Localized.String(R.string.language_level_placeholder, null))

    fun language_level_professional_working(context: Context) = format(context, Localized.String(R.string.language_level_professional_working, null))

    fun language_level_view_title(context: Context) = format(context, Localized.String(R.string.language_level_view_title, null))

    fun language_placeholder(context: Context) = format(context, Localized.String(R.string.language_placeholder, null))

    /**
     * The expired latest-jobs texts are a call to action, a subtitle and a title. None takes a job
     * title or date.
     */
    fun latest_jobs_expired_search_navigation_cta(context: Context) = format(context, Localized.String(R.string.latest_jobs_expired_search_navigation_cta, null))

    fun latest_jobs_expired_subtitle(context: Context) = format(context, Localized.String(R.string.latest_jobs_expired_subtitle, null))

    fun latest_jobs_expired_title(context: Context) = format(context, Localized.String(R.string.latest_jobs_expired_title, null))

    fun latest_jobs_screen_title(context: Context) = format(context, Localized.String(R.string.latest_jobs_screen_title, null))

    /**
     * The job offer and event list load errors are separate fixed texts. Neither includes an error
     * code or cause, since both pass null.
     */
    fun load_job_offers_error_message(context: Context) = format(context, Localized.String(R.string.load_job_offers_error_message, null))

    fun load_list_events_error_message(context: Context) = format(context, Localized.String(R.string.load_list_events_error_message, null))

    fun local_notification_reactivation_inactive_user_message(context: Context) = format(context, Localized.String(R.string.local_notification_reactivation_inactive_user_message, null))

    fun local_notification_reactivation_inactive_user_title(context: Context) = format(context, Localized.String(R.string.local_notification_reactivation_inactive_user_title, null))

    /**
     * index is a String, so the caller converts the position itself and decides the numbering
     * base. The accessor inserts it unchanged; for example, "2" gives {"index" to "2"}.
     */
    fun locations_view_item_title(context: Context, index: String) = format(context, Localized.String(R.string.locations_view_item_title, mapOf("index" to index)))

    fun locations_view_title(context: Context) = format(context, Localized.String(R.string.locations_view_title, null))

    fun location_search_placeholder(context: Context) = format(context, Localized.String(R.string.location_search_placeholder, null))

    fun locked_feed_card_button(context: Context) = format(context, Localized.String(R.string.locked_feed_card_button, null))

    fun locked_feed_card_subtitle(context: Context) = format(context, Localized.String(R.string.locked_feed_card_subtitle, null))

    fun locked_feed_card_title(context: Context) = format(context, Localized.String(R.string.locked_feed_card_title, null))

    /**
     * The mail feedback dialog's description, give and no-thanks button titles and title are four
     * lookups. The mail title is a fifth, separate id.
     */
    fun mail_feedback_dialog_description(context: Context) = format(context, Localized.String(R.string.mail_feedback_dialog_description, null))

    fun mail_feedback_dialog_give_btn_title(context: Context) = format(context, Localized.String(R.string.mail_feedback_dialog_give_btn_title, null))

    fun mail_feedback_dialog_no_thanks_btn_title(context: Context) = format(context, Localized.String(R.string.mail_feedback_dialog_no_thanks_btn_title, null))

    fun mail_feedback_dialog_title(context: Context) = format(context, Localized.String(R.string.mail_feedback_dialog_title, null))

    fun mail_feedback_mail_title(context: Context) = format(context, Localized.String(R.string.mail_feedback_mail_title, null))

    /**
     * The mail validation texts do not take the address being validated. Every validation screen
     * shows the same wording.
     */
    fun mail_validation_view_description(context: Context) = format(context, Localized.String(R.string.mail_validation_view_description, null))

    fun mail_validation_view_open_email_app_bt(context: Context) = format(context, Localized.String(R.string.mail_validation_view_open_email_app_bt, null))

    fun mail_validation_view_resend_email_bt(context: Context) = format(context, Localized.String(R.string.mail_validation_view_resend_email_bt, null))

    fun mail_validation_view_snackbar_title(context: Context) = format(context, Localized.String(R.string.mail_validation_view_snackbar_title, null))

    fun mail_validation_view_title(context: Context) = format(context, Localized.String(R.string.mail_validation_view_title, null))

    fun mail_validation_view_wrong_mail_bt(context: Context) = format(context, Localized.String(R.string.mail_validation_view_wrong_mail_bt, null))

    fun maintenance_view_description(context: Context) = format(context, Localized.String(R.string.maintenance_view_description, null))

    /**
     * The status link is read as plain text through the same path as any other string. No link
     * handling happens in this accessor.
     */
    fun maintenance_view_status_link(context: Context) = format(context, Localized.String(R.string.maintenance_view_status_link, null))

    fun maintenance_view_title(context: Context) = format(context, Localized.String(R.string.maintenance_view_title, null))

    fun message_to_recruiter_text_hint(context: Context) = format(context, Localized.String(R.string.message_to_recruiter_text_hint, null))

    /**
     * Only the current size is passed, under current_text_size. No maximum value enters the map.
     */
    fun message_to_recruiter_text_limit(context: Context, current_text_size: String) = format(context, Localized.String(R.string.message_to_recruiter_text_limit, mapOf("current_text_size" to current_text_size)))

    fun message_to_recruiter_view_title(context: Context) = format(context, Localized.String(R.string.message_to_recruiter_view_title, null))

    fun missing_resume_card_fake_button_title(context: Context) = format(context, Localized.String(R.string.missing_resume_card_fake_button_title, null))

    fun missing_resume_card_subtitle(context: Context) = format(context, Localized.String(R.string.missing_resume_card_subtitle, null))

    /**
     * The missing resume card's title here pairs with the subtitle and fake button title above,
     * for three independent lookups.
     */
    fun missing_resume_card_title(context: Context) = format(context, Localized.String(R.string.missing_resume_card_title, null))

    fun multiple_courses_dialog_confirm_button_text(context: Context) = format(context, Localized.String(R.string.multiple_courses_dialog_confirm_button_text, null))

    fun my_jobs_container_applied_segment_title(context: Context) = format(context, Localized.String(R.string.my_jobs_container_applied_segment_title, null))

    fun my_jobs_container_saved_segment_title(context: Context) = format(context, Localized.String(R.string.my_jobs_container_saved_segment_title, null))

    /**
     * The next step button title is fixed and is not tied to the step counter built by
     * step_count_navigationbar_title.
     */
    fun next_step_button_title(context: Context) = format(context, Localized.String(R.string.next_step_button_title, null))

    /**
     * The job alert toggle description and title belong to notification settings, and they are
     * separate ids from settings_communications_job_alert_description and title.
     */
    fun notifications_settings_job_alert_toggle_description(context: Context) = format(context, Localized.String(R.string.notifications_settings_job_alert_toggle_description, null))

    fun notifications_settings_job_alert_toggle_title(context: Context) = format(context, Localized.String(R.string.notifications_settings_job_alert_toggle_title, null))

    fun notifications_settings_view_title(context: Context) = format(context, Localized.String(R.string.notifications_settings_view_title, null))

    fun not_shortlistable_home_card_button_title(context: Context) = format(context, Localized.String(R.string.not_shortlistable_home_card_button_title, null))

    /**
     * The not_shortlistable home card texts differ from the shortlistable_home_card texts further
     * down only by id. Which pair is shown is not decided in this object.
     */
    fun not_shortlistable_home_card_text(context: Context) = format(context, Localized.String(R.string.not_shortlistable_home_card_text, null))

    /**
     * no_button_title pairs by name with yes_button_title at the end of the object. Both are plain
     * lookups.
     */
    fun no_button_title(context: Context) = format(context, Localized.String(R.string.no_button_title, null))

    fun no_network_error_message(context: Context) = format(context, Localized.String(R.string.no_network_error_message, null))


    // Localized string lookups, each building a Localized value and formatting it
    // against a context. It uses the top-level format function and the
    // Localized.String and Localized.Plural types, which are declared elsewhere in
    // the package.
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
     * Plural lookup for hours: hour_count is both the quantity and, via toString, the value under
     * "hour_count". Example: 1 gives quantity 1 and {"hour_count" to "1"}, and 24 gives 24 and
     * "24". The count is not converted to days here.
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
     * Same shape for minutes under "minute_count". A value of 90 stays 90 minutes, because no unit
     * conversion happens in these accessors.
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
     * The key is the literal "mounth_count", and changing the parameter name would not change it.
     * Example: 6 gives quantity 6 and {"mounth_count" to "6"}.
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
     * Kotlin allows the trailing commas after null and after the Localized value, and they change
     * nothing. The call is still the positional format(context, value).
     */
    fun ok_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.ok_button_title,
                null,
            ),
        )

    /**
     * Uses first_name in snake_case here, against "firstName" elsewhere. Each key is tied to its
     * own resource.
     */
    fun onboarding_choice_view_title(context: Context, first_name: String): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_choice_view_title,
                mapOf(
                    "first_name" to first_name,
                ),
            ),
        )

    /**
     * The onboarding pager bodies and titles, one through four, are declared in name order. The
     * page number is part of each id, so a pager picks text by calling the matching accessor.
     */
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

    /**
     * The pager titles, like the bodies, are four separate accessors. There is no function taking
     * a page index, so an index past four has no accessor.
     */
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

    /**
     * The field descriptions for CV, experiences, job criteria and languages are fixed texts. None
     * reports whether the field is filled.
     */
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

    /**
     * The recap confirm button title is separate from confirm_button_title, so the recap can use
     * different wording.
     */
    fun onboarding_recap_confirm_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.onboarding_recap_confirm_button_title,
                null,
            ),
        )

    /**
     * The shortlist more-info texts split into section one, with two descriptions and a title, and
     * section two, with one description and a title. Each is its own id.
     */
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

    /**
     * The missing-info alert title and the body above take no count.
     * shortlist_missing_info_warning_message is the plural that receives one.
     */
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

    /**
     * The organization autocomplete placeholder and title are fixed. No typed query is passed into
     * them.
     */
    fun organization_autocomplete_view_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.organization_autocomplete_view_title,
                null,
            ),
        )

    /**
     * The profile bottom sheet title, delete button and upload button are three separate lookups.
     */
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
     * The emphasized part is a separate resource from the gauge description above. This object
     * does not locate one inside the other.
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
     * value is text, so the gauge title does not switch wording by amount.
     * profile_missing_info_title just below is the Int-based plural form.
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
     * Plural lookup: missing_count = 2 gives quantity 2 and subs {"missing_count" to "2"}, and 0
     * gives quantity 0 and "0".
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

    /**
     * The delete error, upload error and file size error are three fixed texts. No size limit
     * value is passed into the file size message.
     */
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

    /**
     * The confirm and dismiss titles of the rank dialog are two ids. The dismiss label is not
     * derived from button_cancel_title.
     */
    fun rank_dialog_dismiss_button_title(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.rank_dialog_dismiss_button_title,
                null,
            ),
        )

    /**
     * The rank dialog level labels 1 to 5 are five separate accessors. No function here takes a
     * level number and returns its label, so an out-of-range level has no accessor.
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

    /**
     * Counterpart of accept_all_cookie_button_title at the top of this object. The two read
     * separate ids and share no code beyond format.
     */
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

    /**
     * The reload and reset button titles are independent fixed texts that neither retry nor reset
     * anything themselves.
     */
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

    /**
     * The cancel, next and previous button titles of the resume preview are fixed. No page number
     * or count goes into them.
     */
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

    /**
     * saved_jobs_view_empty_description and its part_1 and part_2 are three separate ids. The
     * parts are not cut from the full description here.
     */
    fun saved_jobs_view_empty_description(context: Context): String =
        format(
            context,
            Localized.String(
                R.string.saved_jobs_view_empty_description,
                null,
            ),
        )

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

    /**
     * The without-criteria button title and description are separate from the plain empty
     * description above. Which empty state applies is chosen by the caller.
     */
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
     * The key is camelCase "schoolName", unlike the "school_name" used by several school texts
     * above. The map carries exactly this one entry.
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

    /**
     * The school picker placeholder is separate from school_picker_search_placeholder further
     * down. The two fields read two ids.
     */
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

    /**
     * The school choice title, description and explanation are fixed. Only
     * school_choice_enhance_by receives a school name.
     */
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

    /**
     * The business type search title and search_filter_business_type_view_title are different ids
     * for similar screens.
     */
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


    /**
     * Block body calling the Context.format extension, with String declared. The result is
     * whatever that extension returns for this id with null values.
     */
    fun search_event_placeholder(context: Context): String {
        // Receiver form: the Context is the receiver, so only the Localized value goes in the
        // argument list.
        return context.format(Localized.String(R.string.search_event_placeholder, null))
    }

    /**
     * search_filters_list_business_type_item and search_filter_list_business_type_item further
     * down differ by one letter and are two distinct ids. Each accessor must keep its own id.
     */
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

    /**
     * The loading error for the filter list is a fixed text. Like the other search_filters_list
     * entries, it passes null for the named values.
     */
    fun search_filters_list_loading_error_message(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_loading_error_message, null))
    }

    fun search_filters_list_localisation_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_localisation_item, null))
    }

    /**
     * The see-results button title carries no result count. search_main_job_match_count is the
     * accessor that puts a count into text.
     */
    fun search_filters_list_see_results_button_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_see_results_button_title, null))
    }

    fun search_filters_list_start_date_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_start_date_item, null))
    }

    fun search_filters_list_study_level_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filters_list_study_level_item, null))
    }

    /**
     * The filter list view title is separate from each per-filter view title that follows, such as
     * the contract and language titles.
     */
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

    /**
     * The job category filter title is independent of job_category_search_view_title, so the two
     * screens do not share a string.
     */
    fun search_filter_job_category_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_job_category_view_title, null))
    }

    fun search_filter_language_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_language_view_title, null))
    }

    fun search_filter_list_business_type_item(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_list_business_type_item, null))
    }

    fun search_filter_location_view_title(context: Context): String {
        return context.format(Localized.String(R.string.search_filter_location_view_title, null))
    }

    /**
     * The sort-by title and its relevance and time options are three ids. They are separate from
     * accessibility_job_sort_relevance_key and accessibility_job_sort_time_key near the top.
     */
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

    /**
     * The start date filter title and the asap item text above are two lookups. The date values
     * themselves are not formatted here.
     */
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

    /**
     * The advanced search button title is fixed and takes no active filter count.
     */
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
     * Plural lookup through the receiver form: jobs_count is the quantity and, via toString, the
     * text under "jobs_count". Example: 1 gives quantity 1 and {"jobs_count" to "1"}, and 250
     * gives 250 and "250". The trailing comma inside mapOf changes nothing.
     */
    fun search_main_job_match_count(context: Context, jobs_count: Int): String {
        return context.format(Localized.Plural(R.plurals.search_main_job_match_count, jobs_count, mapOf(
            "jobs_count" to jobs_count.toString(),
        )))
    }

    /**
     * The main search placeholder differs from feed_search_placeholder and
     * search_event_placeholder, and each search field reads its own id.
     */
    fun search_main_placeholder(context: Context): String {
        return context.format(Localized.String(R.string.search_main_placeholder, null))
    }

    /**
     * The save-criteria card has disabled and enabled variants, each with its own subtitle and
     * title, and the enabled one also has a button title. The state is chosen by which accessor is
     * called.
     */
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

    /**
     * The communications job alert title and the description above are separate from the
     * notifications settings job alert texts, so the two settings screens can differ.
     */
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
     * email is inserted under the key "email" in a one-entry map. Nothing here checks its form, so
     * an empty or malformed address is inserted just the same.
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

    /**
     * The settings view title is fixed. The entries above it for contact, deletion, log out,
     * notifications and terms are each separate lookups.
     */
    fun settings_view_title(context: Context): String {
        return context.format(Localized.String(R.string.settings_view_title, null))
    }

    /**
     * The shortlistable congratulation view's body, cards title and three card bodies and titles
     * are eight fixed lookups. Only the view title just below takes a value.
     */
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
     * The key "userName" is camelCase and distinct from "firstName" and "first_name" used by other
     * accessors. Each key only has meaning for its own resource.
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
     * Same "date" key and same shape as job_details_already_applied_description_with_date_title,
     * but reads the shortlist resource.
     */
    fun shortlist_details_already_applied_description_with_date_title(context: Context, date: String): String {
        return context.format(Localized.String(R.string.shortlist_details_already_applied_description_with_date_title, mapOf(
            "date" to date,
        )))
    }

    /**
     * The shortlist disabled view has a body, a more-info button title, a switch text and a title,
     * all fixed. The enabled view texts follow.
     */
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

    /**
     * The experience filled and not-filled cards have separate bodies and titles, and only the
     * not-filled card has a button title. Choosing between them is done by the caller.
     */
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


    /**
     * Each accessor wraps one resource id in a Localized value and passes it to format with the
     * caller's context. The method name matches the resource name exactly, so renaming a resource
     * means renaming its accessor too. A null map marks a string with no placeholders. Plural entries
     * pass the count twice: once as the quantity that picks the plural form, and once as text under
     * the "missing_info_count" key. The suppression silences unused-declaration warnings for accessors
     * that nothing calls.
     */
    // region shortlist_enabled_view_

    fun shortlist_enabled_view_notification_activated_card_title(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_notification_activated_card_title, null)
    )

    /**
     * Notification card texts come in three sets, activated, plain and not activated, and only the
     * not-activated set has a toggle title. Each is a fixed lookup.
     */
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

    /**
     * Sentences one, three and two are declared in name order. The number in each id, not the line
     * order, identifies the sentence.
     */
    fun shortlist_enabled_view_sentence_one(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_sentence_one, null)
    )

    fun shortlist_enabled_view_sentence_three(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_sentence_three, null)
    )

    fun shortlist_enabled_view_sentence_two(context: Context) = format(
        context,
        Localized.String(R.string.shortlist_enabled_view_sentence_two, null)
    )

    /**
     * The enabled view title is fixed, unlike shortlist_view_title, which inserts a first name.
     */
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

    /**
     * Title half of the empty shortlist job offers pair. The body is read by a separate call.
     */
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
    /**
     * Title of the locked-by-uni error. No school name enters it, since subs is null, unlike
     * filter_specialized_section_title, which takes uni_name.
     */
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

    /**
     * The opt-in card's subtitle sits between its fake button title and title. All three are fixed
     * and read separately.
     */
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
     * Kotlin allows the trailing comma after the Localized value, and it has no effect. The call
     * matches the description accessor above.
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

    /**
     * The credential error, invalid password and account locked messages are separate texts.
     * Nothing here chooses among them.
     */
    fun signin_credentials_error_message(context: Context) = format(
        context,
        Localized.String(R.string.signin_credentials_error_message, null)
    )

    fun signin_email_textfield_placeholder(context: Context) = format(
        context,
        Localized.String(R.string.signin_email_textfield_placeholder, null)
    )

    /**
     * The forgot-password button title is fixed and carries no typed email.
     */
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
     * emails_domain is one String, so several allowed domains must already be joined into it. The
     * accessor inserts it unchanged.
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
    /**
     * The format error and wrong-domain error are separate texts. Neither receives the typed
     * address.
     */
    fun signup_email_wrong_domain_error_message(context: Context) = format(
        context,
        Localized.String(R.string.signup_email_wrong_domain_error_message, null)
    )
    /**
     * The first name and last name placeholders are separate from the edit_profile ones, so signup
     * and profile editing read different ids.
     */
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
    /**
     * The password rule titles for length, lowercase, special and uppercase take no values. The
     * minimum length or character set is not passed in, so any figure shown is fixed in the
     * resource.
     */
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
    /**
     * The signup password placeholder is a different id from
     * signin_password_textfield_placeholder. The two forms can word it differently.
     */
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
     * The key is the short literal "school", unlike "school_name" and "schoolName" elsewhere. Of
     * the two signup terms messages, only this one takes a school.
     */
    fun signup_school_terms_and_condition_message(context: Context, school: String) = format(
        context,
        Localized.String(
            R.string.signup_school_terms_and_condition_message,
            mapOf("school" to school)
        )
    )
    /**
     * The two link-matching texts sit beside signup_terms_and_condition_message. This object
     * returns them as separate strings and does not locate one inside the other.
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
    /**
     * The tutorial button title is fixed. signup_view_title below is a separate id.
     */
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
     * The sign-in invalid email error is separate from signup_email_format_error_message, so the
     * two flows read different ids.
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
    /**
     * The cover letter subtitle differs from the cover letter card title and subtitle above,
     * giving three ids for one section.
     */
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
     * Both steps are text, not Ints, so the caller converts them and chooses the numbering base.
     * Example: ("2", "5") gives {"current_step" to "2", "total_step" to "5"}. Nothing checks that
     * current_step does not exceed total_step.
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

    /**
     * The study level picker title is fixed and separate from
     * search_filter_study_level_view_title.
     */
    fun study_level_picker_title(context: Context) = format(
        context,
        Localized.String(R.string.study_level_picker_title, null)
    )

    // region subscribe_to_jobalert_disabled_card_
    fun subscribe_to_jobalert_disabled_card_fake_button_title(context: Context) = format(
        context,
        Localized.String(R.string.subscribe_to_jobalert_disabled_card_fake_button_title, null)
    )

    /**
     * The disabled job alert card has a fake button title, a subtitle and a title. The enabled
     * state further down has only a subtitle and a title.
     */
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

    /**
     * The mail body labels for account email, application version and device info carry no values.
     * The actual version and device data are not inserted by these accessors.
     */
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


    // Functions that look up localized text by resource id and format it for a
    // given context.
    fun support_mail_body_issue(context: Context): String = format(context, Localized.String(R.string.support_mail_body_issue, null))
    /**
     * From here each accessor is a single-line expression with an explicit String type. The issue,
     * screen and user id labels take no values, so no user id enters the text here.
     */
    fun support_mail_body_screen(context: Context): String = format(context, Localized.String(R.string.support_mail_body_screen, null))
    fun support_mail_body_user_id(context: Context): String = format(context, Localized.String(R.string.support_mail_body_user_id, null))
    fun support_mail_subject(context: Context): String = format(context, Localized.String(R.string.support_mail_subject, null))
    fun technical_error_message(context: Context): String = format(context, Localized.String(R.string.technical_error_message, null))
    /**
     * The text input format error is generic and names neither the field nor the expected format.
     */
    fun text_input_format_error_message(context: Context): String = format(context, Localized.String(R.string.text_input_format_error_message, null))
    fun third_party_consent_banner_button_title(context: Context): String = format(context, Localized.String(R.string.third_party_consent_banner_button_title, null))
    fun third_party_consent_banner_message(context: Context): String = format(context, Localized.String(R.string.third_party_consent_banner_message, null))
    /**
     * link is inserted unchanged under "link". This accessor neither builds nor checks the link,
     * and third_party_consent_banner_message above takes none.
     */
    fun third_party_consent_banner_message_android(context: Context, link: String): String = format(context, Localized.String(R.string.third_party_consent_banner_message_android, mapOf("link" to link)))
    fun third_party_consent_view_cookie_button_title(context: Context): String = format(context, Localized.String(R.string.third_party_consent_view_cookie_button_title, null))
    fun third_party_consent_view_message(context: Context): String = format(context, Localized.String(R.string.third_party_consent_view_message, null))
    fun third_party_consent_view_section_title(context: Context): String = format(context, Localized.String(R.string.third_party_consent_view_section_title, null))
    /**
     * The unaccessible account button title, description and title are three fixed lookups,
     * separate from the unconfirmed account error just after them.
     */
    fun unaccessible_account_button_title(context: Context): String = format(context, Localized.String(R.string.unaccessible_account_button_title, null))
    fun unaccessible_account_description(context: Context): String = format(context, Localized.String(R.string.unaccessible_account_description, null))
    fun unaccessible_account_title(context: Context): String = format(context, Localized.String(R.string.unaccessible_account_title, null))
    fun unconfirmed_account_error_message(context: Context): String = format(context, Localized.String(R.string.unconfirmed_account_error_message, null))
    /**
     * The universal_journey explore, job search and know yourself texts each have a subtitle and a
     * title. They are read from ids separate from the edit_profile_universal_journey titles.
     */
    fun universal_journey_explore_subtitle(context: Context): String = format(context, Localized.String(R.string.universal_journey_explore_subtitle, null))
    fun universal_journey_explore_title(context: Context): String = format(context, Localized.String(R.string.universal_journey_explore_title, null))
    fun universal_journey_job_search_subtitle(context: Context): String = format(context, Localized.String(R.string.universal_journey_job_search_subtitle, null))
    fun universal_journey_job_search_title(context: Context): String = format(context, Localized.String(R.string.universal_journey_job_search_title, null))
    fun universal_journey_know_yourself_subtitle(context: Context): String = format(context, Localized.String(R.string.universal_journey_know_yourself_subtitle, null))
    fun universal_journey_know_yourself_title(context: Context): String = format(context, Localized.String(R.string.universal_journey_know_yourself_title, null))
    fun universal_journey_view_subtitle(context: Context): String = format(context, Localized.String(R.string.universal_journey_view_subtitle, null))
    fun universal_journey_view_title(context: Context): String = format(context, Localized.String(R.string.universal_journey_view_title, null))
    /**
     * Update available and update required each have a message and a title. Choosing between the
     * two states is not done here.
     */
    fun update_available_message(context: Context): String = format(context, Localized.String(R.string.update_available_message, null))
    fun update_available_title(context: Context): String = format(context, Localized.String(R.string.update_available_title, null))
    fun update_required_message(context: Context): String = format(context, Localized.String(R.string.update_required_message, null))
    fun update_required_title(context: Context): String = format(context, Localized.String(R.string.update_required_title, null))
    fun update_resume_delete_button_title(context: Context): String = format(context, Localized.String(R.string.update_resume_delete_button_title, null))
    fun update_resume_view_card_delete_file_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_card_delete_file_title, null))
    fun update_resume_view_card_retrieve_file_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_card_retrieve_file_title, null))
    fun update_resume_view_card_upload_file_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_card_upload_file_title, null))
    fun update_resume_view_card_view_button_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_card_view_button_title, null))
    /**
     * The update_resume_view explanation parts and their emphasize variants are separate ids. Each
     * emphasize text is read on its own and is not cut out of its partner here.
     */
    fun update_resume_view_explanation(context: Context): String = format(context, Localized.String(R.string.update_resume_view_explanation, null))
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
    /**
     * The file format and max file size texts take no values. The size limit is not passed in, so
     * a limit set elsewhere does not change this text.
     */
    fun update_resume_view_max_file_size_text(context: Context): String = format(context, Localized.String(R.string.update_resume_view_max_file_size_text, null))
    fun update_resume_view_select_another_file_button_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_select_another_file_button_title, null))
    fun update_resume_view_select_file_button_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_select_file_button_title, null))
    /**
     * The resume view title is fixed. The upload, retrieve and delete card titles above are each
     * their own lookup.
     */
    fun update_resume_view_title(context: Context): String = format(context, Localized.String(R.string.update_resume_view_title, null))
    fun update_search_criteria_card_category_subtitle(context: Context): String = format(context, Localized.String(R.string.update_search_criteria_card_category_subtitle, null))
    fun update_search_criteria_card_contract_subtitle(context: Context): String = format(context, Localized.String(R.string.update_search_criteria_card_contract_subtitle, null))
    fun update_search_criteria_card_location_subtitle(context: Context): String = format(context, Localized.String(R.string.update_search_criteria_card_location_subtitle, null))
    fun update_search_criteria_card_start_date_subtitle(context: Context): String = format(context, Localized.String(R.string.update_search_criteria_card_start_date_subtitle, null))
    /**
     * The upload resume mode view has mail and phone branches, each with a button title,
     * description and title, plus a divider title. The mail share title is a separate id.
     */
    fun upload_resume_mail_share_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mail_share_title, null))
    fun upload_resume_mode_view_divider_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_divider_title, null))
    fun upload_resume_mode_view_mail_button_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_mail_button_title, null))
    fun upload_resume_mode_view_mail_description(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_mail_description, null))
    fun upload_resume_mode_view_mail_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_mail_title, null))
    fun upload_resume_mode_view_phone_button_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_phone_button_title, null))
    fun upload_resume_mode_view_phone_description(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_phone_description, null))
    fun upload_resume_mode_view_phone_title(context: Context): String = format(context, Localized.String(R.string.upload_resume_mode_view_phone_title, null))
    /**
     * The profile page title and the two shortlist option texts after it are fixed and read no
     * profile data.
     */
    fun user_profile_page_title(context: Context): String = format(context, Localized.String(R.string.user_profile_page_title, null))
    fun user_profile_shortlist_options_explanation_text(context: Context): String = format(context, Localized.String(R.string.user_profile_shortlist_options_explanation_text, null))
    fun user_profile_shortlist_options_more_information_button_title(context: Context): String = format(context, Localized.String(R.string.user_profile_shortlist_options_more_information_button_title, null))
    /**
     * The logout message and title are a fixed pair. Neither carries the reason for the logout.
     */
    fun user_should_logout_message(context: Context): String = format(context, Localized.String(R.string.user_should_logout_message, null))
    fun user_should_logout_title(context: Context): String = format(context, Localized.String(R.string.user_should_logout_title, null))
    /**
     * time is inserted unchanged under "time", the same key event_in_progress_end_in uses, though
     * the resources differ.
     */
    fun view_card_shortlist_expiration_title_android(context: Context, time: String): String = format(context, Localized.String(R.string.view_card_shortlist_expiration_title_android, mapOf("time" to time)))
    fun view_card_shortlist_expiration_title_bold(context: Context): String = format(context, Localized.String(R.string.view_card_shortlist_expiration_title_bold, null))
    /**
     * Plural lookup on one line: people_count = 3 gives quantity 3 and subs {"people_count" to
     * "3"}, and 1 gives quantity 1 and "1". The count is not clamped, so a negative value passes
     * through unchanged.
     */
    fun view_card_shortlist_people_selected_count(context: Context, people_count: Int): String = format(context, Localized.Plural(R.plurals.view_card_shortlist_people_selected_count, people_count, mapOf("people_count" to people_count.toString())))
    fun view_card_shortlist_title(context: Context): String = format(context, Localized.String(R.string.view_card_shortlist_title, null))
    /**
     * The finish and next buttons of the walkthrough are separate ids. Which one shows on the last
     * step is decided outside these accessors.
     */
    fun walkthrough_finish_button(context: Context): String = format(context, Localized.String(R.string.walkthrough_finish_button, null))
    fun walkthrough_next_button(context: Context): String = format(context, Localized.String(R.string.walkthrough_next_button, null))
    /**
     * The save and share walkthrough descriptions each have emphasize variants that are read as
     * their own resources. Platform and save belong to the save description, and mail to the share
     * description.
     */
    fun walkthrough_save_job_description(context: Context): String = format(context, Localized.String(R.string.walkthrough_save_job_description, null))
    fun walkthrough_save_job_description_emphasize_platform(context: Context): String = format(context, Localized.String(R.string.walkthrough_save_job_description_emphasize_platform, null))
    fun walkthrough_save_job_description_emphasize_save(context: Context): String = format(context, Localized.String(R.string.walkthrough_save_job_description_emphasize_save, null))
    fun walkthrough_save_job_title(context: Context): String = format(context, Localized.String(R.string.walkthrough_save_job_title, null))
    fun walkthrough_share_job_description(context: Context): String = format(context, Localized.String(R.string.walkthrough_share_job_description, null))
    fun walkthrough_share_job_description_emphasize_mail(context: Context): String = format(context, Localized.String(R.string.walkthrough_share_job_description_emphasize_mail, null))
    fun walkthrough_share_job_title(context: Context): String = format(context, Localized.String(R.string.walkthrough_share_job_title, null))
    /**
     * Last accessor, paired by name with no_button_title. Like all the others it keeps no state,
     * so calling it again with a Context of another configuration simply runs format again with
     * that Context.
     */
    fun yes_button_title(context: Context): String = format(context, Localized.String(R.string.yes_button_title, null))

}
