package com.zenterel.core.entities.company

/**
 * Delegates to the mapping of the nested company object.
 */
fun GetCompanyResponse.toModel(): CompanyAdditionalDetails {
    return this.company.toModel()
}

fun CompanyAdditionalDetailsResponse.toModel(): CompanyAdditionalDetails {
    // A missing followed flag becomes false. companyUrl is taken from the response's uri field.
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
