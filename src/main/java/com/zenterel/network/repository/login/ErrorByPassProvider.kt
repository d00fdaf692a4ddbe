/*
 * Data class error holding an organization domain, code 400; equality compares that domain.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

data class ErrorByPassProvider(val organizationDomain: String) : Result.Error(
    code = ERROR_CODE_LOGIN_CREDENTIALS,
    message = "Bypass SSO"
)
