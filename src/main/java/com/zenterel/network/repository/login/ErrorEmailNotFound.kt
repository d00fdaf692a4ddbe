/*
 * Singleton Result.Error with literal code 404, the same value as ERROR_CODE_EMAIL_NOT_FOUND.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorEmailNotFound : Result.Error(
    code = 404,
    message = "email not found"
)
