/*
 * Koin definitions that create the user API, data source and repository as singletons; a Retrofit
 * instance must already be registered elsewhere in the graph for the API to resolve.
 */
package com.zenterel.network.repository.user

import org.koin.dsl.module
import retrofit2.Retrofit

private fun provideUserApi(retrofit: Retrofit): UserAPI
        = retrofit.create(UserAPI::class.java)

private fun provideUserRepository(dataSource: UserRemoteDataSource) = UserRepository (dataSource)

val repositoryModuleUser = module {
    single { UserRemoteDataSource(get()) }
    single { provideUserRepository(get()) }
}

val apiModuleUser = module {
    single { provideUserApi(get()) }
}
