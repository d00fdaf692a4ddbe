/*
 * Singleton Result.Error with a null code for empty sign-up fields.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorNullOrEmptySignUpData : Result.Error(
    code = null,
    message = "Email, password, last name or first name is/are empty"
)
