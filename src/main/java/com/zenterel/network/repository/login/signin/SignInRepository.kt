/*
 * Builds token requests for the password, bypass, authorization-code and refresh-token grants,
 * sends each through SignInRemoteDataSource, and maps successful responses to core models with
 * toModel. Every request carries the client id and secret from the companion object.
 * SharedPrefsCore holds two flags: a cached scope-update answer, which is read before any remote
 * check, and a bypass-user flag, which is written after a bypass login. Every method suspends
 * except refreshToken, which blocks.
 */
package com.zenterel.network.repository.login.signin

import android.util.Base64
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.entities.ConnectByPassWithPasswordDataRequest
import com.zenterel.core.entities.ConnectCodeDataRequest
import com.zenterel.core.entities.ConnectData
import com.zenterel.core.entities.ConnectInfo
import com.zenterel.core.entities.ConnectPasswordDataRequest
import com.zenterel.core.entities.ConnectRefreshTokenDataRequest
import com.zenterel.core.entities.ConnectUserInfo
import com.zenterel.core.entities.GetConnectInfoRequest
import com.zenterel.core.entities.SendConfirmationMailRequest
import com.zenterel.core.entities.toModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map
import com.zenterel.core.utils.onSuccess
import kotlinx.coroutines.runBlocking

class SignInRepository(
    private val signInRemoteDataSource: SignInRemoteDataSource,
    private val sharedPref: SharedPrefsCore,
) {

    /**
     * A non-null cached flag is returned without a network call. Otherwise the remote answer is
     * stored, and any error is reported as Success(false).
     */
    suspend fun shouldUpdateScope(token: String): Result<Boolean> {
        val value = sharedPref.shouldUpdateScope
        // NO_WRAP keeps Base64 from adding line breaks inside the header value. The header is
        // built even when the cached flag makes it unused.
        val byPassToken = Base64.encodeToString("$CLIENT_ID:$CLIENT_SECRET".toByteArray(), Base64.NO_WRAP)
        return value?.let { Result.Success(it) } ?: signInRemoteDataSource.shouldUpdateScope(
            "Bearer $byPassToken", token
        ).onSuccess {
            sharedPref.setShouldUpdateScope(it)
        }.let { result ->
            // Falls back to "no update needed" when the remote check fails
            if (result is Result.Error) Result.Success(false) else result
        }
    }

    suspend fun performSignIn(
        username: String,
        password: String
    ): Result<ConnectData> {
        // This plain password request sends no scope, unlike the bypass and code requests.
        val request = ConnectPasswordDataRequest(
            grant_type = PASSWORD_GRANT_TYPE,
            username = username,
            password = password,
            client_id = CLIENT_ID,
            client_secret = CLIENT_SECRET
        )

        return signInRemoteDataSource.login(request).map { it.toModel() }
    }

    suspend fun performByPassSignIn(
        username: String,
        password: String,
        organizationDomain: String?
    ): Result<ConnectData> {
        // A null organizationDomain is sent as an empty string rather than omitted.
        val request = ConnectByPassWithPasswordDataRequest(
            username = username,
            password = password,
            organization_domain = organizationDomain.orEmpty(),
            client_id = CLIENT_ID,
            client_secret = CLIENT_SECRET,
            grant_type = PASSWORD_GRANT_TYPE,
            scope = SCOPE_VALUE
        )

        // The bypass-user flag is written only after the response has been mapped successfully.
        return signInRemoteDataSource.login(request).map { it.toModel() }.onSuccess {
            sharedPref.setByPassUser(true)
        }
    }

    /**
     * Overload for the authorization-code grant; it asks for offline access and passes the same
     * REDIRECT_URI_VALUE held in the companion object.
     */
    suspend fun performSignIn(
        code: String
    ): Result<ConnectData> {
        val request = ConnectCodeDataRequest(
            grant_type = CODE_GRANT_TYPE,
            code = code,
            client_id = CLIENT_ID,
            client_secret = CLIENT_SECRET,
            scope = SCOPE_VALUE,
            access_type = ACCESS_TYPE,
            redirect_uri = REDIRECT_URI_VALUE
        )

        return signInRemoteDataSource.login(request).map { it.toModel() }
    }


    suspend fun sendConfirmationEmail(token: String) =
        signInRemoteDataSource.sendConfirmationEmail(SendConfirmationMailRequest(token))

    /**
     * runBlocking blocks the calling thread until the login call finishes, so code that cannot
     * suspend can still call this method.
     */
    fun refreshToken(refreshToken: String): Result<ConnectData> =
        runBlocking {
            val request = ConnectRefreshTokenDataRequest(
                grant_type = REFRESH_TOKEN_GRANT_TYPE,
                refresh_token = refreshToken,
                client_id = CLIENT_ID,
                client_secret = CLIENT_SECRET
            )

            signInRemoteDataSource.login(request).map { it.toModel() }
        }

    /**
     * The email is wrapped in a GetConnectInfoRequest, and the response is mapped the same way as
     * the login responses.
     */
    suspend fun getConnectInfo(email: String): Result<ConnectInfo> =
        signInRemoteDataSource.getConnectInfo(GetConnectInfoRequest(email = email))
            .map { it.toModel() }

    suspend fun getConnectUserInfo(token: String): Result<ConnectUserInfo> =
        signInRemoteDataSource.getConnectUserInfo(token).map { it.toModel() }

    /**
     * Client credentials are private to this class; the grant, scope, redirect and access-type
     * values are public.
     */
    companion object {
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        const val PASSWORD_GRANT_TYPE = "password"
        const val CODE_GRANT_TYPE = "authorization_code"
        const val REFRESH_TOKEN_GRANT_TYPE = "refresh_token"
        const val REDIRECT_URI_VALUE = "zenterel://connect_signin"
        const val SCOPE_VALUE = "openid profile email urn:connect:zenterel:com:organization"
        const val ACCESS_TYPE = "offline"
    }
}
