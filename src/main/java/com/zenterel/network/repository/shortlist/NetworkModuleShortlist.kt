/*
 * Koin singletons: a Retrofit-built ShortlistAPI, plus a data source and repository whose
 * constructor arguments get() resolves by type.
 */
package com.zenterel.network.repository.shortlist

import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleShortlist = module {
    single { get<Retrofit>().create(ShortlistAPI::class.java) }
}

val repositoryModuleShortlist = module {
    single { ShortlistRemoteDataSource(get()) }
    single { ShortlistRepository(get()) }
}
