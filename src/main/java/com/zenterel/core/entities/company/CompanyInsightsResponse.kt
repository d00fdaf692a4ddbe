/*
 * Decodes an insights payload whose fields may both be absent and maps it to a CompanyInsights
 * model.
 */
package com.zenterel.core.entities.company

import kotlinx.serialization.Serializable

@Serializable
data class CompanyInsightsResponse(
    val total_insights: Int?,
    val insights_url: String?
)

fun CompanyInsightsResponse.toModel(): CompanyInsights? {
    /**
     * Null is returned if either field is missing, so callers never receive a half-filled model.
     */
    return if (total_insights != null && insights_url != null) {
        CompanyInsights(
            total_insights,
            insights_url
        )
    } else {
        null
    }
}
