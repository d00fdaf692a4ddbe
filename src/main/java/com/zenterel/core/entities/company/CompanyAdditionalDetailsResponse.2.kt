package com.zenterel.core.entities.company

import kotlinx.serialization.Serializable

/**
 * Property names match the snake_case JSON keys directly. Fields are nullable without defaults, so
 * default Json still requires every key present.
 */
@Serializable
data class CompanyAdditionalDetailsResponse(
    val company_page_level: String?,
    val description: String?,
    val employee_count: Int?,
    val event_count: Int?,
    val followed: Boolean?,
    val international_presence_count: Int?,
    val job_ad_count: Int?,
    val jobs_uri: String?,
    val main_category: String?,
    val name: String?,
    val news_count: Int?,
    val news_uri: String?,
    val permalink: String?,
    val school_partner: Boolean?,
    val business_type: String?,
    val uri: String?
)
