/*
 * Null-safe and empty-safe guards that run a lambda only when text, or every string in a set, is
 * present.
 */
package com.zenterel.core.utils.extension

fun CharSequence?.isNotNullNorEmpty(): Boolean {
    return !(this == null || this.isEmpty())
}

fun ifNotNullNorEmptyDo(vararg elements: String?, closure: (List<String>) -> Unit) {
    // Blank strings such as " " pass. When no elements are given, all() is true and the closure
    // receives an empty list.
    val allElementsAreNotNullOrEmpty = elements.all { element -> element.isNullOrEmpty().not() }
    if (allElementsAreNotNullOrEmpty) {
        closure.invoke(elements.filterNotNull())
    }
}

fun <T> CharSequence?.doWhenGreater(
    length: Int,
    lambda: () -> T
): T? {
    if (isNotNullNorEmpty()) {
        // A length equal to the threshold counts: with length 3, "abc" runs the lambda. Empty text
        // returns null even when the threshold is 0.
        if (this!!.length >= length) {
            return lambda()
        }
    }
    return null
}
