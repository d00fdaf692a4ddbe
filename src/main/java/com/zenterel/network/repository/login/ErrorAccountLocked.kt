/*
 * Singleton Result.Error for a locked account, carrying code 501 from
 * ERROR_CODE_LOGIN_CC_ONLY_ACCOUNT.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ErrorAccountLocked : Result.Error(
    code = ERROR_CODE_LOGIN_CC_ONLY_ACCOUNT,
    message = "This account is locked for now"
)
