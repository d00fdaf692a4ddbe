/*
 * Groups the string keys used for redirection arguments.
 */
package com.zenterel.core.utils

object RedirectionArgsKey {
    const val UPDATE_AVAILABLE_ARGUMENT = "updateAvailable"
    const val ERROR_VALIDATION_ARGUMENT = "errorValidationAccount"
}
