/*
 * Retrofit endpoint that sends a GET to any full URL given at call time and returns the raw
 * Response, so its headers stay readable.
 */
package com.zenterel.network.usecase

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface UrlResolverAPI {

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @GET
    suspend fun getRedirection(@Url url: String): Response<ResponseBody>
}
