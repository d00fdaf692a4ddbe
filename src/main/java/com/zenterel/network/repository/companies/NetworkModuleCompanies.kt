/*
 * Koin wiring: the API is built from the Retrofit instance named "companies", and the data source
 * and repository are layered on it.
 */
package com.zenterel.network.repository.companies

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleCompanies = module {
    factory<CompaniesAPI> {
        get<Retrofit>(named("companies")).create(CompaniesAPI::class.java)
    }
}

val repositoryModuleCompanies = module {
    factory { CompaniesRemoteDataSource(get()) }
    factory<CompanyRepository> { CompaniesRepository(get()) }
}
