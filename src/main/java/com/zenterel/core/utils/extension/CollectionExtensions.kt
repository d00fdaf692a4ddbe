package com.zenterel.core.utils.extension

infix fun <T> Collection<T>.deepEqualToIgnoreOrder(other : Collection<T>) : Boolean {
    if (this === other) return true
    if (this.size != other.size) return false
    // Checks membership only, not counts: [a, a, b] equals [a, b, b].
    return this.asSequence().map { other.contains(it) }.contains(false).not()
}
