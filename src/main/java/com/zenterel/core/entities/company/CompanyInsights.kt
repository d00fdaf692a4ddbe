/*
 * Carries a company's total insight count together with an insights url string.
 */
package com.zenterel.core.entities.company

data class CompanyInsights(
    val totalInsights: Int,
    val insightsUrl: String,
)
