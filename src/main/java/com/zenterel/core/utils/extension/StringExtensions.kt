/*
 * String guards that choose which callback to run based on null and blank checks.
 */
package com.zenterel.core.utils.extension

fun String?.ifNotNullNorEmptyDo(closure: (String) -> Unit) {
    if (this != null) {
        // Blank text such as "  " is skipped, as well as empty text.
        if (!isBlank() && this.isNotEmpty()) {
            closure.invoke(this)
        }
    }
}

/**
 * Null, empty or blank runs error.
 */
fun String?.ifNotNullNorEmptyDoOrDo(
    success: (String) -> Unit,
    error: () -> Unit
) {
    if (this == null || this.isBlank()) {
        error.invoke()
    } else {
        success.invoke(this)
    }
}
