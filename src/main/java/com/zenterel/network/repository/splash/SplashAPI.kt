/*
 * Declares the Retrofit endpoint that posts a SplashConfigRequest to fetch splash configuration.
 * Returning Response lets callers check the HTTP status, because Retrofit does not throw on
 * non-2xx codes here.
 */
package com.zenterel.network.repository.splash

import com.zenterel.core.entities.SplashConfigRequest
import com.zenterel.core.entities.SplashConfigResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SplashAPI {
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/Config")
    suspend fun getSplashConfig(
        @Body data: SplashConfigRequest
    ): Response<SplashConfigResponse>
}
