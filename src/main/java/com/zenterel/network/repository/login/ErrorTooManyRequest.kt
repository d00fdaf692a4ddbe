/*
 * Singleton Result.Error with literal code 429, equal to ERROR_CODE_TOO_MANY_REQUEST.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorTooManyRequest : Result.Error(
    code = 429,
    message = "too many requests to send_confirmation_email"
)
