/*
 * Null-safe List helpers that run lambdas only for non-empty lists and build new lists with one
 * element swapped in place. The replace helpers work on a mutable copy, so the receiver itself is
 * not changed.
 */
package com.zenterel.core.utils.extension

fun <T> List<T>?.isNotNullNorEmpty(): Boolean = this != null && this.isNotEmpty()

fun <T> List<T>?.doWhenGreater(
    length: Int,
    lambda: () -> Any
): Any? {
    if (isNotNullNorEmpty()) {
        // A size equal to length qualifies.
        if (this!!.size >= length) {
            return lambda()
        }
    }
    return null
}

fun <T, U> List<T>?.whenNotNullNorEmptyDo(lambda: (List<T>) -> U): U? {
    if (isNotNullNorEmpty()) {
        return lambda(this!!)
    }
    return null
}

/**
 * Copies the list, asks whenReplacing which element to swap, and puts replacingElement at the
 * first index equal to it. For example, [a, b, c] with the lambda returning b and replacingElement
 * x gives [a, x, c]. A null receiver, a null from the lambda, or an element not in the list
 * returns an empty list, not the original.
 */
fun <T> List<T>?.replaceByWhen(replacingElement: T, whenReplacing: (List<T>) -> T?): List<T> {
    return if (this != null) {
        val newList = this.toMutableList()
        val indexToReplace = whenReplacing(this)?.let { element -> newList.indexOf(element) } ?: -1
        if (indexToReplace > -1) {
            newList.removeAt(indexToReplace)
            newList.add(indexToReplace, replacingElement)
            newList.toList()
        } else {
            emptyList()
        }
    } else {
        emptyList()
    }
}

/**
 * Replaces the first item that matches [condition] with [newItem]. If no item is found, [newItem] will not be added.
 */
internal fun <T> List<T>.replaceFirstMatch(newItem: T, condition: (T) -> Boolean): List<T> {
    val mutableList = this.toMutableList()
    val index = mutableList.indexOfFirst(condition)

    // When nothing matches, indexOfFirst gives -1 and getOrNull(-1) is null, so no swap happens. A
    // matching element that is itself null also skips the swap, because let does not run on null.
    mutableList.getOrNull(index)?.let {
        mutableList.removeAt(index)
        mutableList.add(index, newItem)
    }

    return mutableList
}
