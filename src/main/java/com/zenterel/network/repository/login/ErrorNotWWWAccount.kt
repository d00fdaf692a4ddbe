/*
 * Declares one shared Result.Error instance, with code 501, for accounts that are not WWW
 * accounts.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorNotWWWAccount : Result.Error(
        code = 501,
        message = "This account is not a WWW account"
)
