/*
 * Implements CompanyRepository on top of the remote data source, mapping the fetched response list
 * into CompanyDetail models inside the returned Result.
 */
package com.zenterel.network.repository.companies

import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.entities.company.toModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map

class CompaniesRepository(private val dataSource: CompaniesRemoteDataSource) : CompanyRepository {

    override suspend fun getCompanies(query: String): Result<List<CompanyDetail>> =

        dataSource.getCompaniesDetails(query).map { it.toModel() }
}
