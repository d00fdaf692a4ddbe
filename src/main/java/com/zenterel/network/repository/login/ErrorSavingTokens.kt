/*
 * Singleton Result.Error with a null code for a failure to save tokens.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorSavingTokens : Result.Error(
    code = null,
    message = "Impossible to save tokens"
)
