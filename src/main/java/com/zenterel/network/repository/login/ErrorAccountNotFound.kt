/*
 * Singleton Result.Error for a missing account, reusing the credentials code 400.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorAccountNotFound : Result.Error(
    code = ERROR_CODE_LOGIN_CREDENTIALS,
    message = "The account was not found"
)
