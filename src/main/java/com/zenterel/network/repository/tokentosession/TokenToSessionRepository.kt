/*
 * Wraps a remote data source that turns a token into a session. The suspend methods hand the
 * request straight to the source. sessionBlocking makes the same session call from a token alone,
 * on the caller's thread.
 */
package com.zenterel.network.repository.tokentosession

import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.utils.Result
import kotlinx.coroutines.runBlocking

class TokenToSessionRepository (private val dataSource: TokenToSessionRemoteDataSource) {
    suspend fun session(
            token: String?,
            yearOfGraduation: Int?,
            firstName: String?,
            lastName: String?,
            coursesIds: List<String>?,
            studyLevelId: String?
    ): Result<EmptyJson> {
        val request = SessionRequest(
                token,
                yearOfGraduation,
                firstName,
                lastName,
                coursesIds,
                studyLevelId
        )

        return dataSource.session(request)
    }

    suspend fun tokenToSession(token: String?): Result<EmptyJson> {
        // A null token becomes an empty string here, so the data source is never given null.
        return dataSource.tokenToSession(token.orEmpty())
    }

    fun sessionBlocking(
            token: String,
    ): Result<EmptyJson> {
        val request = SessionRequest(
                token
        )

        // runBlocking holds the calling thread until the suspend call returns, so calling this on
        // the main thread freezes it.
        return runBlocking { dataSource.session(request) }
    }
}
