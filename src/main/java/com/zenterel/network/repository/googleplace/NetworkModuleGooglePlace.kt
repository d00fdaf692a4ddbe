/*
 * Koin declarations for Google Place access: one module turns a Retrofit instance from elsewhere
 * into a singleton API, the other registers a singleton data source and repository whose arguments
 * get() resolves.
 */
package com.zenterel.network.repository.googleplace

import com.zenterel.network.usecase.AppPlaceUseCase
import com.zenterel.network.usecase.PlaceUseCase
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleGooglePlace = module {
    fun provideGooglePlaceApi(retrofit: Retrofit): GooglePlaceAPI = retrofit.create(
        GooglePlaceAPI::class.java
    )

    single { provideGooglePlaceApi(get()) }
}

val repositoryModuleGooglePlace = module {
    // allows us to tell koin how to build the repository
    fun provideGooglePlaceRepository(source: GooglePlaceRemoteDataSource): GooglePlaceRepository {
        return GooglePlaceRepository(
            dataSource = source
        )
    }

    // factory yields a new AppPlaceUseCase on each injection, all sharing the singleton
    // repository.
    factory<PlaceUseCase> { AppPlaceUseCase(googlePlaceRepository = get<GooglePlaceRepository>()) }
    single { GooglePlaceRemoteDataSource(get()) }
    single { provideGooglePlaceRepository(get()) }
}
