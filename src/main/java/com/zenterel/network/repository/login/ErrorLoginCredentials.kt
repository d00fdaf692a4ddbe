/*
 * Singleton Result.Error for bad credentials, code 400 from ERROR_CODE_LOGIN_CREDENTIALS.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorLoginCredentials : Result.Error(
    code = ERROR_CODE_LOGIN_CREDENTIALS,
    message = "There's some errors with the credentials"
)
