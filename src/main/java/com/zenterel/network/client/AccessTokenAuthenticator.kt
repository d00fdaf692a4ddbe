package com.zenterel.network.client

import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.tokentosession.SessionRequest
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository

import kotlinx.serialization.json.Json

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route

import okio.Buffer

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * An [Authenticator] to obtain a new access token from a refresh token.
 * It can also convert an access token to a session using [TokenToSessionRepository]
 */
internal class AccessTokenAuthenticator : Authenticator, KoinComponent {

    private val userAuthenticator by inject<UserAuthenticator>()
    private val signInRepository by inject<SignInRepository>()
    private val tokenToSessionRepository by inject<TokenToSessionRepository>()

    private val format = Json { }

    companion object {
        const val UNAUTHORIZED_ERROR_CODE = 401
    }

    /**
     * Returning null tells OkHttp to give up and deliver the 401 response as is.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return if (response.isRequestWithAccessToken()) {
            reAuthenticateRequestUsingRefreshToken(response)
        } else {
            null
        }
    }

    /**
     * Get the request without access token
     * Replace token to session call with access token and add new access token
     * Otherwise call the request with new access token
     * Synchronized: avoid multiple network calls at the same time (from different endpoints)
     *
     * @param serviceResponse
     */
    @Synchronized
    private fun reAuthenticateRequestUsingRefreshToken(
            serviceResponse: Response
    ): Request? {
        // Stays null when there is no refresh token or the refresh call fails, so the request is
        // not retried.
        var request: Request? = null

        val refreshToken = userAuthenticator.getRefreshToken()
        // The refresh call below is a blocking network call on OkHttp's thread.
        if (refreshToken.isNotNullNorEmpty()) {
            val accessToken = signInRepository.refreshToken(refreshToken!!)
            if (accessToken is Result.Success) {
                if (accessToken.data.accessToken.isNotNullNorEmpty()) {
                    // An empty refresh token in the answer is passed on as null.
                    userAuthenticator.updateCredentials(
                            token = accessToken.data.accessToken,
                            refreshToken = if (accessToken.data.refreshToken.isNotNullNorEmpty()) {
                                accessToken.data.refreshToken
                            } else {
                                null
                            }
                    )
                    request = serviceResponse.proceed(accessToken.data.accessToken)
                } else {
                    // The request is not retried when the refreshed access token is empty.
                    request = null
                }
            }
        }
        return request
    }

    /**
     * When do we need to add access token to endpoints:
     *
     * * 401 : error code when access token is expired
     * * Request not sent to the connect host
     */
    private fun Response.isRequestWithAccessToken(): Boolean =
        code == UNAUTHORIZED_ERROR_CODE && !LocalBackend.originalUrl(request).toString()
            .contains("https://connect.dev.careers.example/")

    /**
     * Rebuild the request as a POST with its body, or an empty JSON body when it has none
     *
     * @param request
     * @return request with a body
     */
    private fun newRequestWithAccessToken(request: Request): Request =
        request.newBuilder().post(request.body
                ?: EmptyJson().toString().toRequestBody()).build()

    /**
     * Proceed request by adding access token to new request
     *
     * @param accessToken
     * @return request with new access token
     */
    private fun Response.proceed(accessToken: String): Request? {
        var newRequest: Request? = null
        // Mobile API requests carry the token in the JSON body: the old body is decoded, its
        // access token replaced, and it is re-encoded with the original content type.
        if (LocalBackend.originalUrl(this.request).toString().contains("https://www.dev.careers.example/api/mobile/")) {
            val oldBody = this.request.body?.let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                buffer.readUtf8()
            }.orEmpty()
            // Get old body and decode it
            val sessionRequest = try {
                format.decodeFromString(SessionRequest.serializer(), oldBody).copy(
                        token = accessToken
                )
            } catch (ignored: Throwable) {
                // An empty or undecodable body falls back to a new SessionRequest holding only the
                // token.
                null
            } ?: SessionRequest(token = accessToken)
            newRequest = this.request.newBuilder().post(format.encodeToString(SessionRequest.serializer(), sessionRequest)
                    .toRequestBody(this.request.body?.contentType())).build()
        } else {
            // Other hosts first turn the access token into a session with a blocking call; on
            // error, null stops the retry.
            val accessTokenToSession = tokenToSessionRepository.sessionBlocking(accessToken)
            if (accessTokenToSession is Result.Error) {
                newRequest = null
            } else if (accessTokenToSession is Result.Success) {
                // Here, we need to retrieve a session
                newRequest = newRequestWithAccessToken(this.request)
            }
        }
        return newRequest
    }
}
