/*
 * Registers Koin singletons for the splash feature: the SplashAPI created by Retrofit, its remote
 * data source and the repository. The data source resolves SplashAPI from apiModuleSplash, so both
 * modules must be loaded, with a Retrofit instance in the same container.
 */
package com.zenterel.network.repository.splash

import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleSplash = module {
    single {
        provideSplashApi(retrofit = get())
    }
}

val repositoryModuleSplash = module {
    single { SplashRemoteDataSource(service = get()) }
    single { provideSplashRepository(remoteDataSource = get()) }
}

private fun provideSplashApi(retrofit: Retrofit): SplashAPI =
    retrofit.create(SplashAPI::class.java)

private fun provideSplashRepository(remoteDataSource: SplashRemoteDataSource) =
    SplashRepository(splashRemoteDataSource = remoteDataSource)
