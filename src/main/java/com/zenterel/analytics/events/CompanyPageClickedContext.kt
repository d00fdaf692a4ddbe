/*
 * Lists the origins of a company page click, each with a string value that from maps back to its
 * entry.
 */
package com.zenterel.analytics.events

/**
 * Context in which the company page was clicked.
 */
enum class CompanyPageClickedContext(val value: String) {
    JOB_AD_HEADER("job_ad_header"),
    JOB_AD_COMPANY_LOGO("job_ad_company_logo"),
    JOB_AD_COMPANY_PAGE_CTA("job_ad_company_page_cta"),
    EVENT_ORGANIZER("event_organizer"),
    EVENT_ATTENDING_COMPANY("event_attending_company");

    companion object {
        /**
         * Returns null when no entry's value matches exactly, and the match is case-sensitive.
         */
        fun from(value: String): CompanyPageClickedContext? =
            entries.firstOrNull { it.value == value }
    }
}
