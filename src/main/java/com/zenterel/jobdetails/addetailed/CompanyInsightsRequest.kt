/*
 * Loads company insights for the given id by delegating to the view model.
 */
package com.zenterel.jobdetails.addetailed

internal suspend fun JobDetailViewModel.companyInsightsRequest(id: String) =
    getCompanyInsights(id)
