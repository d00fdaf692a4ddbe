/*
 * Declares the Retrofit endpoints that post either a token or session data and expect an empty
 * JSON reply.
 */
package com.zenterel.network.repository.tokentosession

import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.TokenToSessionRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenToSessionAPI {
    /**
     * Only this endpoint sets the JSON content type header explicitly; tokenToSession declares no
     * such header.
     */
    @Headers("Content-Type: application/json")
    @POST("v3/session")
    suspend fun session(@Body body: SessionRequest): Response<EmptyJson>

    @POST("v3/token_to_session")
    suspend fun tokenToSession(@Body body: TokenToSessionRequest): Response<EmptyJson>
}
