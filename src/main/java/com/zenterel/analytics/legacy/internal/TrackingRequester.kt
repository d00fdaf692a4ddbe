/*
 * Posts batches of analytics events to a fixed tracking endpoint and maps each asynchronous result
 * to a RequestStatus. create builds a TrackingService through Retrofit, using JSON conversion and
 * an OkHttp client with a persistent cookie jar. sendEvents wraps the events in an EventsPayload,
 * enqueues the call and returns it at once. The handler is invoked later from the Retrofit
 * callback, once per call.
 */
package com.zenterel.analytics.legacy.internal

import android.content.Context

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.corenetwork.PersistentCookieJar

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

internal class TrackingRequester(val trackingService: TrackingService) : TrackingRequesterType {

    companion object {

        fun create(context: Context): TrackingRequester {
            val contentType: MediaType = "application/json".toMediaType()
            val json: Json = Json {
                ignoreUnknownKeys = true
                allowSpecialFloatingPointValues = true
                useArrayPolymorphism = true
                encodeDefaults = true
            }
            val baseUrl: String = "https://api.tracking.example/"
            val service: TrackingService = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient(false, context))
                .addConverterFactory(json.asConverterFactory(contentType))
                .build()
                .create(TrackingService::class.java)

            return TrackingRequester(service)
        }

        private fun httpClient(debug: Boolean, context: Context): OkHttpClient {
            val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
            val okHttpClientBuilder = OkHttpClient.Builder().cookieJar(PersistentCookieJar.create(context))
            // The LocalBackend interceptor is added only when one is returned; null leaves the
            // client without it.
            LocalBackend.interceptor()?.let { okHttpClientBuilder.addInterceptor(it) }
            if (debug) {
                logging.level = HttpLoggingInterceptor.Level.BODY
                okHttpClientBuilder.addInterceptor(logging)
            }
            return okHttpClientBuilder.build()
        }

        private const val RESPONSE_CODE_OK_RANGE_START: Int = 200
        private const val RESPONSE_CODE_OK_RANGE_END: Int = 300
    }

    override fun sendEvents(
        visitorId: String,
        events: HashSet<AnalyticsEventPayload>,
        handler: (RequestStatus) -> Unit
    ): Call<Unit> {
        val payload = EventsPayload(events)
        val call = trackingService.sendEvents(payload, visitorId)
        call.enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                val code: Int = response.code()
                // until excludes the end, so only codes 200 to 299 count as sent. For example, 204
                // gives SENT, while 304, 404 or 500 all give RETRY.
                if (code in
                    RESPONSE_CODE_OK_RANGE_START until RESPONSE_CODE_OK_RANGE_END
                ) {
                    handler(RequestStatus.SENT)
                } else {
                    handler(RequestStatus.RETRY)
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                // This branch is reached without an HTTP status. A SerializationException is
                // reported as CORRUPTED, and any other throwable, such as a network error, as
                // RETRY.
                if (t is SerializationException) {
                    handler(RequestStatus.CORRUPTED)
                } else {
                    handler(RequestStatus.RETRY)
                }
            }
        })
        return call
    }
}
