/*
 * Classifies a request by HTTP status: 100–399 is SUCCESS, 400–599 FAILURE, anything else (e.g. 0)
 * ERROR.
 */
package com.bugsnag.android.okhttp

fun getRequestResult(requestInfo: NetworkRequestMetadata): RequestResult {
    return when (requestInfo.status) {
        in 100..399 -> RequestResult.SUCCESS
        in 400..599 -> RequestResult.FAILURE
        else -> RequestResult.ERROR
    }
}
