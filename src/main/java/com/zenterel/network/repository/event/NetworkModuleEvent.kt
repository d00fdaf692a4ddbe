/*
 * Koin modules that build EventAPI from a Retrofit instance resolved from the graph and register
 * EventRemoteDataSource and EventRepository as singletons whose constructor arguments Koin
 * supplies.
 */
package com.zenterel.network.repository.event

import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleEvent: Module = module {
    single<EventAPI> { provideEventApi(get<Retrofit>()) }
}

val repositoryModuleEvent: Module = module {
    single { EventRemoteDataSource(get()) }
    single { EventRepository(get()) }
}

private fun provideEventApi(retrofit: Retrofit): EventAPI {
    return retrofit.create(EventAPI::class.java)
}
