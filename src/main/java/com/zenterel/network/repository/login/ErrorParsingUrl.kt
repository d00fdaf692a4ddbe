/*
 * Data class error keeping the url it failed on; its code is null, passed positionally.
 */
package com.zenterel.network.repository.login

import com.zenterel.core.utils.Result

data class ErrorParsingUrl(val url: String) : Result.Error(
    null,
    message = "parsing error"
)
