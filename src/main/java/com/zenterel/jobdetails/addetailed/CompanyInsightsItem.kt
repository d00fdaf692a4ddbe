/*
 * Job detail list item giving a company's insight count and link.
 */
package com.zenterel.jobdetails.addetailed

data class CompanyInsightsItem(
    val totalInsights: Int,
    val insightsUrl: String,
    val hasCompanyPage: Boolean
) : JobDetailItem()
