/*
 * Error reply from a failed signup: an error message plus a list of details, with one known error
 * message kept as a constant.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SignUpResponseError(
    val error: String,
    val details: List<SignUpResponseErrorDetails>
) {
    companion object {
        const val ERROR_INVALID_ARGUMENTS = "invalid arguments sent to zenterel signup"
    }
}
