/*
 * Koin module that provides a single UrlResolver, whose UrlResolverAPI is created from the
 * Retrofit instance registered under the apiWithoutRedirect qualifier.
 */
@file:JvmName("UrlResolverKt")

package com.zenterel.network.usecase

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

internal val resolverModule = module {
    single {
        val retrofit = get<Retrofit>(named("apiWithoutRedirect"))
        UrlResolver(provideResolverApi(retrofit))
    }
}

private fun provideResolverApi(retrofit: Retrofit): UrlResolverAPI =
    retrofit.create(UrlResolverAPI::class.java)
