/*
 * Stamps each outgoing OkHttp request with a User-Agent header before passing it down the chain.
 */
package com.zenterel.network.client

import com.zenterel.core.utils.network.UserAgentBuilder
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

internal class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        runCatching {
            chain.request().newBuilder()
                .apply { addHeader("User-Agent", UserAgentBuilder.build()) }
                .build()
        }.onFailure {
            Timber.w(it)
        }.getOrElse {
            chain.request()
        }.let { chain.proceed(it) }
}
