/*
 * Registers Koin singletons: an InnoTestApi created from the graph's Retrofit, then the data
 * source and repository, each resolving its constructor argument by type.
 */
package com.zenterel.network.repository.innotest

import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleInnoTest = module {
    single {
        get<Retrofit>().create(InnoTestApi::class.java)
    }
}

val repositoryModuleInnoTest = module {
    single { InnoTestRemoteDataSource(get()) }
    single<InnoTestRepository> { AppInnoTestRepository(get()) }
}
