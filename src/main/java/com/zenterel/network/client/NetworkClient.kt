package com.zenterel.network.client

import android.content.Context
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.corenetwork.PersistentCookieJar
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import timber.log.Timber

// Properties left at their default value are not sent (e.g. AppliedPostRequest's page size).
private val json = Json { ignoreUnknownKeys = true }

/**
 * Builds the Retrofit of one host. [isZenterelHost] is true for the app's own backend (APIGW and the
 * mobile session API): those calls get the vendor Accept header, the session cookies and the token
 * refresh on 401; the OAuth host and the company autocomplete get none of them. With the
 * [LocalBackend] setting, every call goes to the backend replacement.
 */
fun createNetworkClient(
    baseUrl: String,
    isZenterelHost: Boolean,
    context: Context,
    bugsnagOkHttpPlugin: BugsnagOkHttpPlugin?,
    followRedirects: Boolean = true
): Retrofit {
    val okHttpClient = OkHttpClient.Builder()
        .followRedirects(followRedirects)
        .addInterceptor(UserAgentInterceptor())
        .apply {
            if (isZenterelHost) {
                addInterceptor(AuthInterceptor())
                authenticator(AccessTokenAuthenticator())
                cookieJar(PersistentCookieJar.create(context))
            }
            LocalBackend.interceptor()?.let { addInterceptor(it) }
            bugsnagOkHttpPlugin?.let { eventListenerFactory(it) }
        }
        .addInterceptor(HttpLoggingInterceptor { Timber.tag("OkHttp").d(it) }.setLevel(HttpLoggingInterceptor.Level.BODY))
        .build()

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
}
