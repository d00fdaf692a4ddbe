package com.zenterel.analytics.legacy.helper

/**
 * Executes the given closure if this String is not null, blank or empty.
 * Provide the given non-null String receiver to the closure.
 */
inline fun String?.ifNotNullNorEmptyDo(closure: (String) -> Unit) {
    if (!isNullOrBlank()) closure(this)
}

inline fun String?.ifNotNullNorEmptyDoOrDo(success: (String) -> Unit, error: () -> Unit) {
    // Null, "" or a whitespace-only string such as "  " runs error.
    when {
        isNullOrEmpty() -> error()
        isNullOrBlank() -> error()
        else -> success(this)
    }
}
