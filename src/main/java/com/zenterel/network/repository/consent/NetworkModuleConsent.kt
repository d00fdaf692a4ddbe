/*
 * Registers Koin singletons for the consent chain: the API created by Retrofit, the remote data
 * source built on it, and the repository built on that source.
 */
package com.zenterel.network.repository.consent

import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleConsent = module {
    // The Retrofit instance is not declared in this module, so the Koin graph must supply it.
    fun provideConsentApi(retrofit: Retrofit): ConsentAPI = retrofit.create(ConsentAPI::class.java)

    fun provideConsentRepository(source: ConsentRemoteDataSource): ConsentRepository = ConsentRepository(source)

    /** Provides the consent API */
    single { provideConsentApi(get()) }
    /** Data Source */
    single { ConsentRemoteDataSource(get()) }

    single { provideConsentRepository(get()) }
}
