/*
 * Retrofit service for the three sign-up calls, each a suspending POST of a request body that
 * returns the raw Response so callers can inspect status and error bodies.
 */
package com.zenterel.network.repository.login.signup

import com.zenterel.core.entities.ConfirmUserDataRequest
import com.zenterel.core.entities.EmailLookupRequest
import com.zenterel.core.entities.EmailLookupResponse
import com.zenterel.core.entities.SignUpDataRequest
import com.zenterel.core.entities.SignUpResponse
import com.zenterel.core.entities.profile.ProfileResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SignUpAPI {

    /**
     * Looks up an email within a given school before the account is created.
     */
    @POST("zenterel.mobile.v1/MobileService/EmailLookup")
    suspend fun verifyEmail(
        @Body data: EmailLookupRequest
    ): Response<EmailLookupResponse>

    @POST("zenterel.mobile.v1/MobileService/SignUp")
    suspend fun signUp(
        @Body data: SignUpDataRequest
    ): Response<SignUpResponse>

    /**
     * Confirmation answers with the user's profile rather than a sign-up result.
     */
    @POST("zenterel.mobile.v1/MobileService/ConfirmUser")
    suspend fun confirmUser(
        @Body data: ConfirmUserDataRequest
    ): Response<ProfileResponse>
}
