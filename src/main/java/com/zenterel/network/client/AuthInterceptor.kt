package com.zenterel.network.client

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

/**
 * All endpoints from a service have to be called using the same format : CONTENT_TYPE_HEADER.
 */
internal class AuthInterceptor : Interceptor {

    companion object {
        const val APIGW_HEADER_NAME = "Accept"
        const val APIGW_HEADER_VALUE = "application/vnd.zenterel.v1+jsonpb"
        const val APIGW_HEADER_LANGUAGE_NAME = "Accept-Language"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Add the expected format and the device language as headers
        val originalRequest = chain.request()
        // addHeader appends, so an Accept header already on the request is kept beside this one.
        val requestBuilder =
                originalRequest.newBuilder()
                        .addHeader(APIGW_HEADER_NAME, APIGW_HEADER_VALUE)
        // Read on every request, so a language change applies at once; only the ISO language code,
        // without region, is sent.
        val deviceLanguage = Locale.getDefault().language
        requestBuilder.addHeader(APIGW_HEADER_LANGUAGE_NAME, deviceLanguage)
        return chain.proceed(requestBuilder.build())
    }
}
