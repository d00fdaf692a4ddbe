/*
 * Converts the serialized company response, whose snake_case property names act as the serialized
 * keys by default, into the CompanyAdditionalDetails model. Data is deserialized into the response
 * class first. toModel then renames the fields, turns a missing followed flag into false, and
 * resolves the page level through CompanyPageLevel.fromValue.
 */
package com.zenterel.core.entities.company

import kotlinx.serialization.Serializable

/**
 * Unwraps the company property and reuses the conversion below.
 */
fun GetCompanyResponse.toModel(): CompanyAdditionalDetails {
    return this.company.toModel()
}

fun CompanyAdditionalDetailsResponse.toModel(): CompanyAdditionalDetails {
    // A null followed becomes false, and uri is stored as companyUrl. Every other field is copied
    // across as is, nulls included.
    return CompanyAdditionalDetails(
        companyPageLevel = CompanyPageLevel.fromValue(company_page_level),
        description = description,
        employeeCount = employee_count,
        eventCount = event_count,
        followed = followed ?: false,
        internationalPresenceCount = international_presence_count,
        jobAdCount = job_ad_count,
        jobsUri = jobs_uri,
        mainCategory = main_category,
        name = name,
        newsCount = news_count,
        newsUri = news_uri,
        permalink = permalink,
        schoolPartner = school_partner,
        businessType = business_type,
        companyUrl = uri,
    )
}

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
