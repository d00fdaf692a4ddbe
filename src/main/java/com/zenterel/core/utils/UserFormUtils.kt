package com.zenterel.core.utils

/**
 * Rules of the name fields of the user forms (sign-up, profile editing).
 */
object UserFormUtils {

    // Letters of any alphabet, with single spaces, hyphens, apostrophes or dots between them.
    private val NAME_REGEX = Regex("^\\p{L}+([ .'’-]+\\p{L}+)*\\.?$")

    /**
     * A blank field, or one holding digits or other symbols, is invalid.
     */
    fun isValidField(text: String?): Boolean =
        text != null && NAME_REGEX.matches(text.trim())
}
