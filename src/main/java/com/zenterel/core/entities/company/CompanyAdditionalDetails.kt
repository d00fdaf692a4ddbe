/*
 * Holds a company page's details for the app, with a non-null page level and followed flag.
 */
package com.zenterel.core.entities.company

/**
 * Built from CompanyAdditionalDetailsResponse.toModel; unlike that response, it is not marked
 * Serializable.
 */
data class CompanyAdditionalDetails(
    val companyPageLevel: CompanyPageLevel,
    val description: String?,
    val employeeCount: Int?,
    val eventCount: Int?,
    val followed: Boolean,
    val internationalPresenceCount: Int?,
    val jobAdCount: Int?,
    val jobsUri: String?,
    val mainCategory: String?,
    val name: String?,
    val newsCount: Int?,
    val newsUri: String?,
    val permalink: String?,
    val schoolPartner: Boolean?,
    val businessType: String?,
    val companyUrl: String?,
)
