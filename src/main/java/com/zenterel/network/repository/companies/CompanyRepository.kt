/*
 * Contract for looking up companies by a search query, returning a Result-wrapped list.
 */
package com.zenterel.network.repository.companies

import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.utils.Result

interface CompanyRepository {

    suspend fun getCompanies(query: String) : Result<List<CompanyDetail>>
}
