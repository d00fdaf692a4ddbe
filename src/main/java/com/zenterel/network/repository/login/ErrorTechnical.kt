/*
 * Generic singleton Result.Error with a null code for technical failures.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorTechnical : Result.Error(
    code = null,
    message = "An technical error occurred"
)
