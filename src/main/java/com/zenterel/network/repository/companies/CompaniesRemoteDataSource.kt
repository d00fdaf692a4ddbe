/*
 * Wraps the suggestion call in BaseDataSource.getResult, turning the Retrofit response into the
 * app's Result type.
 */
package com.zenterel.network.repository.companies

import com.zenterel.core.entities.company.CompanyDetailResponse
import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

class CompaniesRemoteDataSource(private val service: CompaniesAPI) : BaseDataSource() {
    suspend fun getCompaniesDetails(query: String): Result<List<CompanyDetailResponse>> = getResult {
        service.getCompanieList(query)
    }
}
