/*
 * Koin modules for the token-to-session chain: the API comes from the Retrofit instance registered
 * under the "session" qualifier, and the data source and repository are singletons, each built
 * from the one before.
 */
package com.zenterel.network.repository.tokentosession

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private fun provideTokenToSessionApi(retrofit: Retrofit): TokenToSessionAPI {
    return retrofit.create(TokenToSessionAPI::class.java)
}

private fun provideTokenToSessionRepository(
    tokenToSessionRemoteDataSource: TokenToSessionRemoteDataSource
) = TokenToSessionRepository(tokenToSessionRemoteDataSource)

val apiModuleTokenToSession = module {
    // Needs a Retrofit bound with the "session" name elsewhere, or resolution fails at startup.
    single { provideTokenToSessionApi(get(named("session"))) }
}

val repositoryModuleTokenToSession = module {
    single { TokenToSessionRemoteDataSource(get()) }
    single { provideTokenToSessionRepository(get()) }
}
