/*
 * Singleton Result.Error with a null code; its message is passed positionally.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorGettingSessionFromToken : Result.Error(
    code = null,
    "Could not retrieve cookie session from this token"
)
