/*
 * Declares two Retrofit POST calls that fetch the Freya and Marco InnoTest results from the v2
 * mobile service, and both send the jsonpb content type.
 */
package com.zenterel.network.repository.innotest

import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.innotest.freya.FreyaResultResponse
import com.zenterel.core.entities.innotest.marco.MarcoResultResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface InnoTestApi {
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/GetFreyaResult")
    suspend fun getFreyaResult(@Body body: EmptyJson = EmptyJson()): Response<FreyaResultResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/GetMarcoResult")
    suspend fun getMarcoResult(@Body body: EmptyJson = EmptyJson()): Response<MarcoResultResponse>
}
