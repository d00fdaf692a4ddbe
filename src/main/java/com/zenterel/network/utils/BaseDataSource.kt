/*
 * Wraps suspending Retrofit calls so callers get a Result instead of exceptions. Subclasses pass a
 * lambda that performs the request. getResult keeps the raw error text, while the mobile-API
 * variants parse error bodies through manageError and turn thrown exceptions into ErrorTechnical.
 */
package com.zenterel.network.utils

import com.zenterel.core.utils.MobileApiResponseError
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.Result.Error
import com.zenterel.core.utils.Result.Success
import com.zenterel.core.utils.toModel
import com.zenterel.network.repository.login.ErrorTechnical
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import retrofit2.Response
import timber.log.Timber

/**
 * Base data source class with error handling.
 */
@Suppress("ExceptionRaisedInUnexpectedLocation", "TooGenericExceptionCaught")
open class BaseDataSource {
    /**
     * Json with default settings, used only by manageError to parse error bodies.
     */
    private val decoder = Json {
    }

    suspend fun <T : Any> getResult(
        call: suspend () -> Response<T>
    ): Result<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) return Success(body)
            }
            // Reached for non-2xx codes and for a successful call with a null body; for example, a
            // 204 yields Error(204, null).
            return Error(response.code(), response.errorBody()?.string())
        } catch (e: Exception) {
            // Any thrown exception, including cancellation, becomes an Error with no code that
            // keeps the exception.
            Error(null, e.toString(), e)
        }
    }

    /**
     * Get a valid response parsed with checking if the required fields are correctly delivered.
     * This has to be used for any non-GET mobile-api call.
     */
    suspend fun <T : Any> getMobileApiResult(
        call: suspend () -> Response<T>
    ): Result<T> {
        try {
            val response = call()
            return if (response.isSuccessful) {
                // A successful call with a null body counts as a technical error.
                response.body()?.let { Success(it) } ?: ErrorTechnical
            } else {
                manageError(response)
            }
        } catch (ccle: CancellationException) {
            Timber.w(ccle)
        } catch (ste: SocketTimeoutException) {
            Timber.w(ste)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return ErrorTechnical
    }

    /**
     * This function won't check the response success status.
     *
     * Ensure that it's what you want to do before using it.
     */
    suspend fun <T : Any> getEmptyMobileApiResult(
        call: suspend () -> Response<T>
    ): Result<T> {
        try {
            val response = call()
            return if (response.isSuccessful) {
                // The body may be null here, and the unchecked cast lets Success carry it, so
                // callers must allow an empty body.
                @Suppress("UNCHECKED_CAST")
                Success(response.body()) as Result<T>
            } else {
                manageError(response)
            }
        } catch (ccle: CancellationException) {
            Timber.w(ccle)
        } catch (ste: SocketTimeoutException) {
            Timber.w(ste)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return ErrorTechnical
    }

    /**
     * Prefers the server's parsed error model, stamped with the HTTP code. An IOException from
     * reading the body escapes to the caller's catch, which yields ErrorTechnical.
     */
    @Throws(IOException::class)
    private fun <T : Any> manageError(response: Response<T>): Error {
        try {
            response.errorBody()?.let {
                return decoder.decodeFromString(MobileApiResponseError.serializer(), it.string())
                    .toModel()
                    .copy(httpCode = response.code())
            }
        } catch (se: SerializationException) {
            Timber.w(se)
        }
        // Used when there is no error body or it fails to decode.
        return Error(response.code())
    }
}
