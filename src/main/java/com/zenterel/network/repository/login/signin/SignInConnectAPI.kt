/*
 * Retrofit service for the token, introspection and user-info endpoints, built on the "connect"
 * Retrofit instance. Four login overloads share one token endpoint and differ only in the request
 * body they send. The other two calls take a caller-built Authorization header.
 */
package com.zenterel.network.repository.login.signin

import com.zenterel.core.entities.ConnectByPassWithPasswordDataRequest
import com.zenterel.core.entities.ConnectCodeDataRequest
import com.zenterel.core.entities.ConnectDataResponse
import com.zenterel.core.entities.ConnectPasswordDataRequest
import com.zenterel.core.entities.ConnectRefreshTokenDataRequest
import com.zenterel.core.entities.ConnectUserInfoResponse
import com.zenterel.network.repository.login.introspection.IntrospectionBody
import com.zenterel.network.repository.login.introspection.IntrospectionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface SignInConnectAPI {

    /**
     * All four overloads post to the same path, and Kotlin picks one at compile time from the
     * argument type. The request class therefore alone decides which body shape the token endpoint
     * receives.
     */
    @POST("oauth2/v1/token")
    suspend fun login(@Body data: ConnectCodeDataRequest): Response<ConnectDataResponse>

    @POST("oauth2/v1/token")
    suspend fun login(@Body data: ConnectByPassWithPasswordDataRequest): Response<ConnectDataResponse>

    @POST("oauth2/v1/token")
    suspend fun login(@Body data: ConnectPasswordDataRequest): Response<ConnectDataResponse>

    @POST("oauth2/v1/token")
    suspend fun login(@Body data: ConnectRefreshTokenDataRequest): Response<ConnectDataResponse>

    /**
     * This annotation belongs to introspection below, despite the blank line, and fixes that
     * request's Content-Type to application/json.
     */
    @Headers(
        "Content-Type: application/json",
    )

    /**
     * The authorization string is sent exactly as given, so the caller must build the complete
     * header value.
     */
    @POST("oauth2/v1/introspection")
    suspend fun introspection(
            @Header("Authorization") authorization:  String,
            @Body introspectionBody: IntrospectionBody
    ): Response<IntrospectionResponse>

    /**
     * The token is likewise used verbatim as the Authorization header; nothing is prefixed here.
     */
    @GET("oauth2/v1/userinfo")
    suspend fun getUserInfo(@Header("Authorization") token: String): Response<ConnectUserInfoResponse>
}
