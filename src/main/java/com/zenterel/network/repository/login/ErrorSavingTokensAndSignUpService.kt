/*
 * Singleton Result.Error with a null code for when both sign-up and token saving fail.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorSavingTokensAndSignUpService : Result.Error(
    code = null,
    message = "An technical error occurred in SignUp and in SavingTokens"
)
