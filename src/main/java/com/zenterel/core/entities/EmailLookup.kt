/*
 * Domain result of an email lookup, mapped from its response form.
 */
package com.zenterel.core.entities

data class EmailLookup(val isValid: Boolean)

/**
 * Copies the is_valid flag into isValid.
 */
fun EmailLookupResponse.toModel(): EmailLookup {
    return EmailLookup(this.is_valid)
}
