/*
 * Unchecked exception with optional message and cause, logged when IDP logout fails.
 */
package com.zenterel.profile.logout

class IDPFailedException(message: String? = null, cause: Throwable? = null)
    : RuntimeException(message, cause)
