/*
 * Module-internal constants for login errors: numeric HTTP-style codes and string error keys.
 */
package com.zenterel.network.repository.login

internal const val ERROR_CODE_UNKNOWN_TOKEN = 401

internal const val ERROR_CODE_LOGIN_CC_ONLY_ACCOUNT = 501

internal const val ERROR_CODE_SHORTLIST_LOCKED_BY_UNI = 403

/**
 * ERROR_CODE_DATA_NOT_FOUND and ERROR_CODE_EMAIL_NOT_FOUND both equal 404, so the number alone
 * cannot tell the two cases apart.
 */
internal const val ERROR_CODE_DATA_NOT_FOUND = 404

internal const val ERROR_CODE_EMAIL_NOT_FOUND = 404

internal const val ERROR_CODE_TOO_MANY_REQUEST = 429

/**
 * Several error objects share this code, 400, and differ only by type or message.
 */
internal const val ERROR_CODE_LOGIN_CREDENTIALS = 400

internal const val ERROR_CODE_ACCOUNT_NOT_VALIDATED = 423

internal const val ERROR_INVALID_CLIENT_KEY = "invalid_client"

internal const val ERROR_ACCOUNT_LOCKED_KEY = "account_locked"

internal const val ERROR_ACCOUNT_NOT_FOUND_KEY = "account_not_found"

internal const val ERROR_INVALID_PASSWORD_KEY = "invalid_password"
