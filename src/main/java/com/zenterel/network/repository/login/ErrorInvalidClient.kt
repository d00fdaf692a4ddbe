/*
 * Singleton Result.Error with a null code for an invalid client_id.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorInvalidClient : Result.Error(
    code = null,
    message = "The client_id is invalid"
)
