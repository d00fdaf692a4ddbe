/*
 * Wraps two Retrofit-style services behind suspend functions that each return a Result, adapting
 * raw HTTP failures into the login module's named error objects. Every call goes through a
 * BaseDataSource wrapper: getResult for the connect service, and getMobileApiResult or
 * getEmptyMobileApiResult for the gateway service. Each function then inspects the wrapped result
 * and remaps selected status codes or error messages. The class keeps no state between calls, so
 * callers may invoke the functions in any order.
 */
package com.zenterel.network.repository.login.signin

import com.zenterel.core.entities.ConnectByPassWithPasswordDataRequest
import com.zenterel.core.entities.ConnectCodeDataRequest
import com.zenterel.core.entities.ConnectDataResponse
import com.zenterel.core.entities.ConnectInfoResponse
import com.zenterel.core.entities.ConnectListInfoResponse
import com.zenterel.core.entities.ConnectPasswordDataRequest
import com.zenterel.core.entities.ConnectRefreshTokenDataRequest
import com.zenterel.core.entities.ConnectUserInfoResponse
import com.zenterel.core.entities.GetConnectInfoRequest
import com.zenterel.core.entities.SendConfirmationMailRequest
import com.zenterel.core.utils.MobileApiError
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.getDataOrNull
import com.zenterel.network.repository.login.ErrorAccountLocked
import com.zenterel.network.repository.login.ErrorAccountNotFound
import com.zenterel.network.repository.login.ErrorByPassProvider
import com.zenterel.network.repository.login.ErrorEmailNotFound
import com.zenterel.network.repository.login.ErrorInvalidClient
import com.zenterel.network.repository.login.ErrorLoginCredentials
import com.zenterel.network.repository.login.ErrorTooManyRequest
import com.zenterel.network.repository.login.introspection.IntrospectionBody
import com.zenterel.network.repository.login.introspection.IntrospectionResponse
import com.zenterel.network.utils.BaseDataSource

/**
 * service carries token introspection, the login grants and user info; apigwService carries the
 * confirmation mail and connect-info lookups.
 */
class SignInRemoteDataSource(
    private val service: SignInConnectAPI,
    private val apigwService: SignInAPI
) : BaseDataSource() {

    suspend fun shouldUpdateScope(
        authorization: String,
        token: String
    ): Result<Boolean> {
        val result = getResult { service.introspection(authorization, IntrospectionBody(token)) }

        return when (result) {
            is Result.Error -> result
            is Result.Loading -> result
            is Result.Success -> {
                // The update flag is true when the token's scope list lacks any of these four
                // entries; for example, a scope list of only openid, profile and email yields
                // true.
                val newScopes = listOf(
                    "openid",
                    "profile",
                    "email",
                    "urn:connect:zenterel:com:organization"
                )
                // A missing scope list never requires an update
                val shouldUpdate = result.data.scope?.let { !it.containsAll(newScopes) } ?: false
                Result.Success(shouldUpdate)
            }
        }
    }

    suspend fun login(
        data: ConnectRefreshTokenDataRequest
    ): Result<ConnectDataResponse> = getResult { service.login(data) }

    suspend fun login(
        data: ConnectCodeDataRequest
    ): Result<ConnectDataResponse> = getResult { service.login(data) }

    suspend fun login(
        data: ConnectByPassWithPasswordDataRequest
    ): Result<ConnectDataResponse> = getResult { service.login(data) }

    suspend fun login(
        data: ConnectPasswordDataRequest
    ): Result<ConnectDataResponse> {
        val result = getResult { service.login(data) }
        // A 400 is refined by its message text, while any other error status collapses to
        // ErrorLoginCredentials; a success passes through unchanged.
        return if (result is Result.Error && result.code == 400) {
            handleErrorWithCredentials(result)
        } else if (result is Result.Error) {
            ErrorLoginCredentials
        } else {
            result
        }
    }

    suspend fun sendConfirmationEmail(
        data: SendConfirmationMailRequest
    ): Result<Void> {
        val result = getEmptyMobileApiResult { apigwService.sendConfirmationEmail(data) }
        // Only a gateway error carrying HTTP 429 is remapped; every other result, success or
        // failure, is returned as is.
        return if (result is MobileApiError && result.httpCode == 429) ErrorTooManyRequest else result
    }

    suspend fun getConnectUserInfo(token: String): Result<ConnectUserInfoResponse> = getResult {
        // The raw token is sent with the "Bearer " prefix added here, so callers must pass it
        // without one.
        service.getUserInfo("Bearer $token")
    }

    suspend fun getConnectInfo(data: GetConnectInfoRequest): Result<ConnectListInfoResponse> {
        var connectionInfo: ConnectInfoResponse? = null
        val result: Result<ConnectListInfoResponse> = getMobileApiResult {
            apigwService.getConnectInfo(data)
        }

        // A 400 becomes ErrorLoginCredentials and a 404 becomes ErrorEmailNotFound; any other
        // gateway error code passes through.
        return if (result is MobileApiError) {
            when (result.httpCode) {
                400 -> ErrorLoginCredentials
                404 -> ErrorEmailNotFound
                else -> result
            }
        } else {
            val list = getDataOrNull(result)
            if (list != null) {
                // Only the first connection entry is examined, and an empty or absent list leaves
                // connectionInfo null.
                connectionInfo = list.connection_info?.firstOrNull()
            }
            // A first entry whose provider is null or empty turns the response into
            // ErrorByPassProvider, carrying that entry's organization_domain.
            if (connectionInfo != null && connectionInfo.provider.isNullOrEmpty()) {
                ErrorByPassProvider(connectionInfo.organization_domain)
            } else {
                result
            }
        }
    }

    /**
     * Matching is by substring and the first match wins, so a message containing both
     * "account_locked" and "invalid_client" yields ErrorAccountLocked. A null message, or one with
     * none of the three markers, yields ErrorLoginCredentials.
     */
    private fun handleErrorWithCredentials(messageError: Result.Error): Result.Error {
        val value = messageError.messageError
        return if (value != null) {
            when {
                value.contains("account_locked") -> ErrorAccountLocked
                value.contains("account_not_found") -> ErrorAccountNotFound
                value.contains("invalid_client") -> ErrorInvalidClient
                else -> ErrorLoginCredentials
            }
        } else {
            ErrorLoginCredentials
        }
    }
}
