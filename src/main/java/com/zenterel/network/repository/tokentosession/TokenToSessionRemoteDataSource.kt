/*
 * Runs the token-to-session API calls through getMobileApiResult, which turns each Retrofit
 * Response into a Result. session returns that result unchanged. tokenToSession keeps successes as
 * they are but maps some failure codes to shared login errors: 423 becomes
 * ErrorAccountNotValidated, and 404 becomes ErrorNullOrEmptySignUpData.
 */
package com.zenterel.network.repository.tokentosession

import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.toRequest
import com.zenterel.core.utils.MobileApiError
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.network.repository.login.ErrorNullOrEmptySignUpData
import com.zenterel.network.utils.BaseDataSource

class TokenToSessionRemoteDataSource(private val service: TokenToSessionAPI) : BaseDataSource() {
    suspend fun session(sessionRequest: SessionRequest): Result<EmptyJson> =
        getMobileApiResult { service.session(sessionRequest) }

    suspend fun tokenToSession(token: String): Result<EmptyJson> {
        // toRequest wraps the bare token in the TokenToSessionRequest body that the API expects.
        val tokenToSessionResult = getMobileApiResult { service.tokenToSession(toRequest(token)) }
        return if (tokenToSessionResult is Result.Error) {
            // The as? cast gives null for errors that are not MobileApiError, so those errors skip
            // the 423 check and go on to the code lookup below.
            if ((tokenToSessionResult as? MobileApiError)?.httpCode == 423) {
                ErrorAccountNotValidated
            } else {
                // HTTP 404 (a MobileApiError keeps it in httpCode) maps to ErrorNullOrEmptySignUpData;
                // a null or other code returns the original error.
                ((tokenToSessionResult as? MobileApiError)?.httpCode ?: tokenToSessionResult.code)?.let {
                    // For example, an httpCode of 500 is not 404, so the original error comes back
                    // unchanged.
                    if (it == ERROR_CODE_NO_RESOURCES) ErrorNullOrEmptySignUpData else tokenToSessionResult
                } ?: tokenToSessionResult
            }
        } else {
            tokenToSessionResult
        }
    }

    companion object {
        private const val ERROR_CODE_NO_RESOURCES = 404
    }
}
