/*
 * Singleton Result.Error for an unconfirmed account with code 400; its message is two string
 * literals joined into one text.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorAccountNotValidated : Result.Error(
    code = ERROR_CODE_LOGIN_CREDENTIALS,
    message = "You have to confirm your account before continuing." +
        " You can ask for a new confirmation email on this page."
)
