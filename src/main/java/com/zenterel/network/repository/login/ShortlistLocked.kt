/*
 * Singleton Result.Error for a shortlist the university disallows, code 403.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

object ShortlistLocked : Result.Error(
    code = ERROR_CODE_SHORTLIST_LOCKED_BY_UNI,
    message = "University doesn't allow shortlist"
)
