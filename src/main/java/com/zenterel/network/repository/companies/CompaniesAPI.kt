/*
 * Retrofit declaration of the company-suggestion endpoint; it returns the raw Response, leaving
 * status and body handling to the caller.
 */
package com.zenterel.network.repository.companies

import com.zenterel.core.entities.company.CompanyDetailResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CompaniesAPI {

    @GET("v1/companies/suggest")
    suspend fun getCompanieList(@Query("query") query: String): Response<List<CompanyDetailResponse>>
}
