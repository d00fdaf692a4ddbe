package com.zenterel.core.utils.extension

infix fun <T> Collection<T>.deepEqualToIgnoreOrder(other : Collection<T>) : Boolean {
    if (this === other) return true
    if (this.size != other.size) return false
    // Compares element counts: [a, a, b] does not equal [a, b, b].
    return this.groupingBy { it }.eachCount() == other.groupingBy { it }.eachCount()
}
