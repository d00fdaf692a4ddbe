/*
 * Retrofit service for the mobile endpoints used during sign-in. Each call is a suspend POST whose
 * request object is serialized as the body. Because results are wrapped in Response, non-2xx
 * statuses come back as values for the caller to check instead of throwing.
 */
package com.zenterel.network.repository.login.signin

import com.zenterel.core.entities.CareerCenterCheckDataRequest
import com.zenterel.core.entities.CareerCenterCheckDataResponse
import com.zenterel.core.entities.ConnectListInfoResponse
import com.zenterel.core.entities.GetConnectInfoRequest
import com.zenterel.core.entities.SendConfirmationMailRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SignInAPI {

    @POST("zenterel.mobile.v1/MobileService/CcCheck")
    suspend fun careerCenterCheck(@Body data: CareerCenterCheckDataRequest): Response<CareerCenterCheckDataResponse>

    @POST("zenterel.mobile.v1/MobileService/GetConnectionInfo")
    suspend fun getConnectInfo(@Body data: GetConnectInfoRequest): Response<ConnectListInfoResponse>

    /**
     * With Response<Void> the body is never read, so callers can judge success only by the status
     * code.
     */
    @POST("zenterel.mobile.v1/MobileService/SendConfirmationEmail")
    suspend fun sendConfirmationEmail(@Body data: SendConfirmationMailRequest): Response<Void>
}
