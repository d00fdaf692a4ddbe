package com.zenterel.corenetwork

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request

/**
 * The one setting that points every host the app calls at the backend replacement on this machine
 * (stubs/backend): the system property `zenterel.backend`, e.g. `http://127.0.0.1:8080`. Without it the
 * code's own hosts stay. Requests keep their path and query; the host they were meant for travels in
 * the `X-Original-Host` header, the whole URL in a request tag (see [originalUrl]).
 */
object LocalBackend {
    const val PROPERTY = "zenterel.backend"
    const val ORIGINAL_HOST_HEADER = "X-Original-Host"

    val url get() = System.getProperty(PROPERTY)?.toHttpUrlOrNull()

    fun interceptor(): Interceptor? = url?.let { first ->
        Interceptor { chain ->
            // Read at each request, so a client built earlier follows a replacement started since.
            val local = url ?: first
            val request = chain.request()
            chain.proceed(
                request.newBuilder()
                    .url(request.url.newBuilder().scheme(local.scheme).host(local.host).port(local.port).build())
                    .header(ORIGINAL_HOST_HEADER, request.url.host)
                    .tag(HttpUrl::class.java, request.url)
                    .build()
            )
        }
    }

    /** The URL a request was meant for, before [interceptor] pointed it at the replacement. */
    fun originalUrl(request: Request): HttpUrl = request.tag(HttpUrl::class.java) ?: request.url
}
