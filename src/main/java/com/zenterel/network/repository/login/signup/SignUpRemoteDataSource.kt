/*
 * Issues sign-up requests through SignUpAPI and turns each response into a Result via
 * getMobileApiResult. Email lookup and user confirmation return that Result unchanged, while
 * sign-up narrows every failure to either ErrorSignUpEmailNotValid or ErrorTechnical.
 */
package com.zenterel.network.repository.login.signup

import com.zenterel.core.entities.ConfirmUserDataRequest
import com.zenterel.core.entities.EmailLookupRequest
import com.zenterel.core.entities.EmailLookupResponse
import com.zenterel.core.entities.SignUpDataRequest
import com.zenterel.core.entities.SignUpResponse
import com.zenterel.core.entities.profile.ProfileResponse
import com.zenterel.core.utils.MobileApiError
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.user.UserAPI
import com.zenterel.network.utils.BaseDataSource

class SignUpRemoteDataSource(
    private val userService: UserAPI,
    private val signUpService: SignUpAPI
) : BaseDataSource() {

    suspend fun verifyEmail(email: String, schoolId: String): Result<EmailLookupResponse> =
        getMobileApiResult { signUpService.verifyEmail(EmailLookupRequest(email, schoolId)) }

    suspend fun signUp(data: SignUpDataRequest): Result<SignUpResponse> {
        val result = getMobileApiResult { signUpService.signUp(data) }

        return  when(result){
            is Result.Success -> result
            is ErrorTechnical -> result
            else -> when((result as? MobileApiError)?.error){
                "invalid arguments sent to zenterel signup"->ErrorSignUpEmailNotValid
                else -> ErrorTechnical
            }
        }
    }

    suspend fun confirmUser(data: ConfirmUserDataRequest): Result<ProfileResponse> =
        getMobileApiResult { signUpService.confirmUser(data) }
}
