/*
 * Fetches a company's additional details by id through the view model's own loader.
 */
package com.zenterel.jobdetails.addetailed

internal suspend fun JobDetailViewModel.companyAdditionalDetailRequest(id: String) =
    getCompanyAdditionalDetail(id)
